// Replacement for the Paper key-value store (io.paperdb, not served by a reachable registry).
// Written from the app's calls only: init, book, and the book's exist, write, read and delete.
// Each key is one file under <files dir>/paper/, holding the value in java.io serialization,
// so values survive a restart of the app.
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Paper {
    private static Book book;

    /**
     * Must be called before book(); the files live in context.getFilesDir()/paper/.
     */
    public static void init(Context context) {
        book = new Book(new File(context.getFilesDir(), "paper"));
    }

    public static Book book() {
        return book;
    }

    /**
     * The default book: one file per key, values of any Serializable type.
     */
    public static class Book {
        private final File dir;

        Book(File dir) {
            this.dir = dir;
        }

        public synchronized boolean exist(String key) {
            return fileOf(key).exists();
        }

        /**
         * Replaces the key's value. The value is written to a temporary file first and then
         * renamed, so a reader never sees a half-written value.
         */
        public synchronized <T> Book write(String key, T value) {
            dir.mkdirs();
            File tmp = new File(dir, key + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new RuntimeException("Cannot write " + key, e);
            }
            if (!tmp.renameTo(fileOf(key))) {
                throw new RuntimeException("Cannot write " + key);
            }
            return this;
        }

        /**
         * Returns null when the key is absent.
         */
        public <T> T read(String key) {
            return read(key, null);
        }

        /**
         * Returns defaultValue when the key is absent.
         */
        @SuppressWarnings("unchecked")
        public synchronized <T> T read(String key, T defaultValue) {
            File file = fileOf(key);
            if (!file.exists()) {
                return defaultValue;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException("Cannot read " + key, e);
            }
        }

        public synchronized void delete(String key) {
            fileOf(key).delete();
        }

        private File fileOf(String key) {
            return new File(dir, key + ".pt");
        }
    }
}
