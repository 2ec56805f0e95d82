package pelnedor.hdvideoplayer.model;

/**
 * Preference keys shared across screens.
 */
public class Constant {
    /**
     * Values are saved under this exact text; changing it loses the stored page.
     */
    public static final String PREF_LAST_OPENED_PAGE = "PREF_LAST_OPSEN_PAGE";
}
