package io.paperdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Test
    public void absentKeyReadsAsNullOrTheDefault() {
        Paper.Book book = Paper.book();
        assertFalse(book.exist("absent"));
        assertNull(book.read("absent"));
        assertEquals(7, (int) book.read("absent", 7));
    }
}
