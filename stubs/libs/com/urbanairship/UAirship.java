/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), a push service that cannot be had
 * here: only the members this app calls. Tags are kept in memory; nothing is sent.
 */
package com.urbanairship;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UAirship {

    private static final UAirship instance = new UAirship();
    private final PushManager pushManager = new PushManager();

    public static UAirship shared() {
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    /**
     * Holds the tags this device's push channel is known by.
     */
    public static class PushManager {
        private final Set<String> tags = new HashSet<>();

        public TagEditor editTags() {
            return new TagEditor(this);
        }

        public Set<String> getTags() {
            synchronized (tags) {
                return Collections.unmodifiableSet(new HashSet<>(tags));
            }
        }
    }

    /**
     * Collects tag changes; apply() makes them take effect.
     */
    public static class TagEditor {
        private final PushManager pushManager;
        private final Set<String> toAdd = new HashSet<>();

        TagEditor(PushManager pushManager) {
            this.pushManager = pushManager;
        }

        public TagEditor addTag(String tag) {
            toAdd.add(tag);
            return this;
        }

        public void apply() {
            synchronized (pushManager.tags) {
                pushManager.tags.addAll(toAdd);
            }
        }
    }
}
