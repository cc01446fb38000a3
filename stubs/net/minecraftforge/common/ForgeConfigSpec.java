// Stand-in for Forge's ForgeConfigSpec: a night-config ConfigSpec with comments; its values read the config handed to it.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedConfig config;

    /** Resets missing or invalid values to their defaults, adds the comments, and reads values from this config. */
    public void setConfig(CommentedConfig config) {
        spec.correct(config);
        comments.forEach(config::setComment);
        this.config = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final ForgeConfigSpec built;
        private String comment;

        public Builder() {
            // Keys are then written in the order they are defined.
            Config.setInsertionOrderPreserved(true);
            built = new ForgeConfigSpec();
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            key(null, "");
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> key = key(name, "\nRange: " + min + " ~ " + max);
            built.spec.defineInRange(key, defaultValue, min, max);
            return new IntValue(built, key, defaultValue);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> key = key(name, "");
            built.spec.define(key, defaultValue);
            return new BooleanValue(built, key, defaultValue);
        }

        public ForgeConfigSpec build() {
            return built;
        }

        /** The path of the named key (of the current section if null); the pending comment goes to it. */
        private List<String> key(String name, String commentSuffix) {
            List<String> key = new ArrayList<>(path);
            if (name != null) {
                key.add(name);
            }
            if (comment != null) {
                built.comments.put(key, comment + commentSuffix);
            }
            comment = null;
            return key;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The live value, or the default before a config is loaded. */
        public T get() {
            return spec.config == null ? defaultValue : spec.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec spec, List<String> path, Integer defaultValue) {
            super(spec, path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, Boolean defaultValue) {
            super(spec, path, defaultValue);
        }
    }
}
