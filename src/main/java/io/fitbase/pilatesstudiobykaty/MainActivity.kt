package io.fitbase.pilatesstudiobykaty

import app.activity.BaseActivity

/**
 * The app's launcher screen.
 */
class MainActivity : BaseActivity()
