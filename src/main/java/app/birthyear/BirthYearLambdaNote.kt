package app.birthyear
