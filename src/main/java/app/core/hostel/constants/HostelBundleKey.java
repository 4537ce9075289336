package app.core.hostel.constants;

/**
 * Keys of the bundle that opens a hostel screen.
 */
public enum HostelBundleKey {
    KEY_HOSTEL_ID,
    TITLE
}
