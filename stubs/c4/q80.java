/* Plain stand-in for the Mobile Ads background executors. */
package c4;

import java.util.concurrent.Executor;

public class q80 {
    public static final Executor a = command -> new Thread(command).start();
    public static final Executor b = a;
}
