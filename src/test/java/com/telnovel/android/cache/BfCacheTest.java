/*
 * Checks BfCache, a two-level store whose memory layer shadows a disk layer. set writes both
 * layers; init rebuilds memory from nothing, so later reads fall through to disk. remove clears
 * both layers, and typed getters give the default on a miss.
 */
package com.telnovel.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BfCache: memory first, disk behind it, both written and cleared together. */
@RunWith(RobolectricTestRunner.class)
public class BfCacheTest {

    /**
     * A singleton, so values set here stay in it until removed or until init empties memory.
     */
    private final BfCache cache = BfCache.INSTANCE;

    @Test
    public void memoryIsReadBeforeDisk_andDiskOutlastsMemory() {
        // One value of each type, so each typed getter is read back after the restart.
        cache.set("user_id", 42L);
        cache.set("name", "张三");
        cache.set("flag", true);
        cache.set("price", 99.5);

        // Memory answers first, even when disk holds another value.
        cache.getDiskCache().put("name", "disk");
        assertEquals("张三", cache.get("name", ""));

        // A restart empties memory; the values come back from disk.
        cache.init(RuntimeEnvironment.getApplication());
        assertEquals(42L, cache.getLong("user_id", 0L));
        // Memory is gone, so the value written straight to disk now shows instead of the one set.
        assertEquals("disk", cache.get("name", ""));
        assertTrue(cache.getBoolean("flag", false));
        assertEquals(99.5, cache.getDouble("price", 0.0), 0.0);
    }

    @Test
    public void nullIsIgnored_removeClearsBoth_missGivesDefault() {
        cache.set("server_config", "正式服务器");
        // A null set leaves the earlier value in place rather than erasing it.
        cache.set("server_config", null);
        assertEquals("正式服务器", cache.get("server_config", ""));

        cache.remove("server_config");
        // Emptying memory after remove proves the disk copy went too; otherwise "正式服务器" would come
        // back.
        cache.init(RuntimeEnvironment.getApplication());
        assertEquals("none", cache.get("server_config", "none"));
        // Keys never set give the caller's default.
        assertEquals(7, cache.getInt("screen_width", 7));
        assertFalse(cache.getBoolean("isShowPrivacyDialog", false));
    }
}
