package CyleLin.ErrorWordDetector;

/**
 * The dictionaries a segmentation may use: every word list, or the Chounnat words alone.
 */
public class KhDictionary {

    public static final int MIX_DICTIONARY = 0;
    public static final int CHOUNNAT_DICTIONARY = 1;
}
