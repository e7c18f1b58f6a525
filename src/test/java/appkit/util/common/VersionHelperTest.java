package appkit.util.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionHelperTest {
    @Test
    public void comparesDottedVersionsPartByPart() {
        assertTrue(VersionHelper.INSTANCE.isNewer("1.0.0", "1.1.0"));
        assertTrue(VersionHelper.INSTANCE.isNewer("1.0.9", "1.0.10"));
        assertTrue(VersionHelper.INSTANCE.isNewer("1.2", "1.2.1"));
        assertFalse(VersionHelper.INSTANCE.isNewer("1.0.0", "1.0.0"));
        assertFalse(VersionHelper.INSTANCE.isNewer("1.0.10", "1.0.9"));
    }
}
