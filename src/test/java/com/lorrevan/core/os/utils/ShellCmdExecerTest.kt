/*
 * Tests ShellCmdExecer through a subclass that records what each run reports, and tests
 * AutoQuitHandler's thread lifetime. Runs started with execNewThread are awaited through the
 * subclass's latch, because their callbacks arrive on another thread. The timeout and idle-quit
 * cases move Robolectric's clock with ShadowSystemClock instead of waiting in real time.
 */
package com.lorrevan.core.os.utils

import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class ShellCmdExecerTest {
    /**
     * Keeps stdout lines in order, counts stderr lines and stores [exitval, reason] before opening
     * the latch, so whatever awaitFinish reads was written before the latch opened.
     */
    private class Execer(cmd: String) : ShellCmdExecer(cmd) {
        val lines = mutableListOf<String>()
        var errors = 0
        val done = CountDownLatch(1)
        var finish = listOf<Int>()

        override fun onStart() {}
        override fun onReadInput(line: String) { lines += line }
        override fun onReadError(line: String) { errors++ }
        override fun onFinished(exitval: Int, reason: Int) {
            finish = listOf(exitval, reason)
            done.countDown()
        }

        fun awaitFinish(): List<Int> {
            // Fails the test instead of hanging if onFinished does not come within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS))
            return finish
        }
    }

    @Test
    fun aCommandRunsOrIsCancelledOrTimesOut() {
        val echo = Execer("echo a b").apply { exec() }
        // The test asserts right after exec() without waiting, so it expects exec() to return only
        // once the command has finished.
        assertEquals(listOf("a b"), echo.lines)
        assertEquals(listOf(0, ShellCmdExecer.FINISH_REASON_NORMAL), echo.finish)

        // More error output than a pipe holds, before the output ends.
        val script = File.createTempFile("errors", ".sh").apply { writeText("yes error | head -n 20000 >&2\necho done\n") }
        val noisy = Execer("sh ${script.path}").apply { execNewThread() }
        // The run can only end normally, with all 20000 error lines counted, if stderr keeps being
        // drained while stdout is still open.
        assertEquals(listOf(0, ShellCmdExecer.FINISH_REASON_NORMAL), noisy.awaitFinish())
        assertEquals(listOf("done"), noisy.lines)
        assertEquals(20000, noisy.errors)

        val cancelled = Execer("sleep 20").apply { execNewThread() }
        // This gives the new thread time to start the process before it is cancelled.
        Thread.sleep(200)
        cancelled.cancel()
        assertEquals(ShellCmdExecer.FINISH_REASON_CANCELED, cancelled.awaitFinish()[1])

        // The timeout waits on the SDK's work thread, which follows Robolectric's clock.
        val timed = Execer("sleep 20").apply { setTimeout(500) }
        timed.execNewThread()
        Thread.sleep(200)
        // The clock moves 1 s, past the 500 ms timeout, and that should fire the timeout; the 200
        // ms real sleep before it lets the run begin first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The exit value races the killed process's reaping (-1 or 143), so only the reason is checked.
        assertEquals(ShellCmdExecer.FINISH_REASON_TIMEOUT, timed.awaitFinish()[1])
    }

    @Test
    fun autoQuitHandlerRunsWhatIsPostedAndQuitsWhenIdle() {
        // The test moves the clock 6 s, beyond this 5000, to make the thread idle long enough to
        // quit.
        val handler = AutoQuitHandler("quit-test", 5000)
        val ran = CountDownLatch(1)
        handler.post { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // The looper's thread is read only after the posted work has run, so it is the thread that
        // later goes idle.
        val thread = handler.handler.looper.thread
        Thread.sleep(200)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        val end = System.currentTimeMillis() + 5000
        // Polls in real time for up to 5 s, because after the clock moves the thread ends on its
        // own.
        while (thread.isAlive && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue("idle thread quit", !thread.isAlive)
        // After the quit, handler.handler must give a looper on a different thread, not the one
        // that ended.
        assertNotSame(thread, handler.handler.looper.thread)
    }
}
