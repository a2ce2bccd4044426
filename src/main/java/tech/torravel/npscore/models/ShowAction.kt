package tech.torravel.npscore.models

/**
 * Every subclass must be declared in this module and package.
 */
sealed class ShowAction
