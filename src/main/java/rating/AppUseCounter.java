package rating;

/**
 * Documents saved so far, kept under APP_USE_QTN. 0 means it has not been read in this process.
 */
public final class AppUseCounter {
    public static int count;
}
