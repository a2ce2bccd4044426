/*
 * Pairs one of six config types, or an array of tip entries, with an integer tag set by whichever
 * constructor ran.
 */
package app.config2

import app.compose.util.NavTypes
import tips.TipEntry

// kind tells which type of config is held in config.
class ConfigWrapper private constructor(val kind: Int, val config: Any):
    NavTypes {

    constructor(config: first.Config) : this(0, config)
    constructor(config: second.Config) : this(1, config)
    constructor(config: third.Config) : this(2, config)
    constructor(config: fourth.Config) : this(3, config)
    constructor(config: fifth.Config) : this(4, config)
    constructor(config: sixth.Config) : this(5, config)
    /**
     * Tag 6 holds an Array<TipEntry> rather than a config object.
     */
    constructor(config: Array<TipEntry>) : this(6, config)
}
