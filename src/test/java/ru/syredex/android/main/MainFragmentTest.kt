package ru.syredex.android.main

import app.feed.FeedFragmentTest.Companion.REGISTER
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Start

/** Back on the main screen (the task root) asks before the app quits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun backOnTheMainScreenAsksToQuit() {
        val texts = Start().run("$REGISTER;back")
        assertTrue(texts.toString(), "Quit Syredex?" in texts && "Stay" in texts && "Quit" in texts)
    }
}
