package font.loader;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the font loader's worker: a thread named "fonts-androidx" running at background priority.
 */
public final class h_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts-androidx");
    }
}
