package holder

import onboarding.choice.ObSingleChoiceItemModel

/** The items a single-choice sheet offers, in the order it lists them. */
class ItemsHolder(val items: List<ObSingleChoiceItemModel>)
