/*
 * Reports whether the calling process is the app's main process. It looks for the running-process
 * entry with the current pid whose name equals the package name.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        boolean isMainProcess = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Answers false when the ActivityManager or the running-process list is unavailable.
        if (null != activityManager) {
            // 获取运行中的进程列表
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            // 遍历进程列表，判断当前进程是否为主进程
            if (null != processList) {
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    // Both tests must pass: a secondary process of the same app, named like
                    // "package:suffix", has a different name.
                    if (process.pid == myPid && mainProcessName.equals(process.processName)) {
                        // 属于主进程
                        isMainProcess = true;
                        break;
                    }
                }
            }
        }

        return isMainProcess;
    }
}
