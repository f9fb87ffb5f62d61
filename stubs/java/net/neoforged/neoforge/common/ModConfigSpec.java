// Stand-in for NeoForge's ModConfigSpec: typed values defined by a Builder, loaded from a TOML file with NightConfig.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModConfigSpec {
    private static final Logger LOG = LoggerFactory.getLogger(ModConfigSpec.class);
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Stand-in member called by the game: reads {@code file}, writing it with defaults and comments
     * when missing; a missing, ill-typed or out-of-range value is replaced by its default (one log
     * line each) and the file is then saved.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean existed = Files.exists(file);
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file).preserveInsertionOrder()
                .onFileNotFound(FileNotFoundAction.READ_NOTHING).sync().build()) {
            try {
                cfg.load();
            } catch (ParsingException e) {
                LOG.warn("Config {} unreadable ({}), rewritten with defaults", file, e.getMessage());
                cfg.clear();
            }
            if (!existed) LOG.info("Config {} missing, written with defaults", file);
            boolean corrected = !existed;
            for (ConfigValue<?> v : values) corrected |= v.load(cfg, file, existed);
            if (corrected) cfg.save();
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(path, def, comment));
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(path, def, comment, min, max));
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(path, def, comment, min, max));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E def) {
            return add(new EnumValue<>(path, def, comment));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        final String path;
        final T def;
        final String comment;
        private T value;

        ConfigValue(String path, T def, String comment) {
            this.path = path;
            this.def = def;
            this.comment = comment;
        }

        public T get() {
            if (value == null) throw new IllegalStateException("Config value " + path + " read before its file was loaded");
            return value;
        }

        /** The value read from the file, or null when it is ill-typed or out of range. */
        abstract T check(Object raw);

        Object toFile(T v) {
            return v;
        }

        boolean load(CommentedConfig cfg, Path file, boolean log) {
            Object raw = cfg.get(path);
            T read = raw == null ? null : check(raw);
            if (comment != null) cfg.setComment(path, " " + comment);
            if (read != null) {
                value = read;
                return false;
            }
            if (log) LOG.warn("Config {}: {} {}, reset to default {}", file.getFileName(), path,
                    raw == null ? "is missing" : "= " + raw + " is invalid", toFile(def));
            cfg.set(path, toFile(def));
            value = def;
            return true;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def, String comment) {
            super(path, def, comment);
        }

        Boolean check(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(String path, int def, String comment, int min, int max) {
            super(path, def, comment);
            this.min = min;
            this.max = max;
        }

        Integer check(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return null;
            long v = ((Number) raw).longValue();
            return v >= min && v <= max ? (int) v : null;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(String path, double def, String comment, double min, double max) {
            super(path, def, comment);
            this.min = min;
            this.max = max;
        }

        Double check(Object raw) {
            if (!(raw instanceof Number n)) return null;
            double v = n.doubleValue();
            return v >= min && v <= max ? v : null;
        }
    }

    public static final class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(String path, E def, String comment) {
            super(path, def, comment);
        }

        /**
         * Only an exact constant name is accepted, so a name in other case is reset to the
         * default; NeoForge's defineEnum by default matches names ignoring case.
         */
        E check(Object raw) {
            for (E e : def.getDeclaringClass().getEnumConstants()) if (e.name().equals(raw.toString())) return e;
            return null;
        }

        Object toFile(E v) {
            return v.name();
        }
    }
}
