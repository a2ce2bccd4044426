package app.mainscreen

/** The value that StateSetterLambda's kind 0 holds; no file shows more of it than its name. */
class TipAnimationEffect
