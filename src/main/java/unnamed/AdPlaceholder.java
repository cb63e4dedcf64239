package unnamed;

/**
 * Holds the ad slot in the album list while the native ad loads.
 */
public class AdPlaceholder {
}
