package app.input

import app.bbt.SymptomsLogViewModel

/** What each page of the symptoms log reads: the view model that gives a day its list, task and temperature field. */
class InputState(val viewModel: SymptomsLogViewModel)
