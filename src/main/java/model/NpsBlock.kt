package model

/** A step of the NPS sheet, as renderFeedbackStep draws it (SimpleNpsBlock, FeedbackBlock). */
interface NpsBlock
