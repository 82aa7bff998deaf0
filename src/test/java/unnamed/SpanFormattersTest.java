package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.alsatia.ncee.ui.view.fillblankview.BlankSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The passages' markup: tags are taken out and the style lands on the tagged words, blanks on their placeholders. */
@RunWith(RobolectricTestRunner.class)
public class SpanFormattersTest {

    @Test
    public void tagsStrippedAndStylesOnTheTaggedWords() {
        for (CharSequence s : new CharSequence[]{
                SpanTextFormatterV2.toSpannable("He [b]went[/b] to [u]school[/u] early."),
                SpanTagLocator.toSpannable("He [b]went[/b] to [u]school[/u] early.")}) {
            Spanned spanned = (Spanned) s;
            assertEquals("He went to school early.", spanned.toString());
            assertEquals("went", styled(spanned, spanned.getSpans(0, spanned.length(), StyleSpan.class)[0]));
            assertEquals(Typeface.BOLD, spanned.getSpans(0, spanned.length(), StyleSpan.class)[0].getStyle());
            assertEquals("school", styled(spanned, spanned.getSpans(0, spanned.length(), UnderlineSpan.class)[0]));
        }
    }

    @Test
    public void blanksBecomePlaceholdersWithTheirSpan() {
        Spanned spanned = (Spanned) SpaceSpanFormatter.toSpannable("I [u] him, she [u] me.");
        assertEquals("I uuuuuu him, she uuuuuu me.", spanned.toString());
        BlankSpan[] blanks = spanned.getSpans(0, spanned.length(), BlankSpan.class);
        assertEquals(2, blanks.length);
        assertEquals("uuuuuu", styled(spanned, blanks[1]));
        assertEquals(spanned.toString().lastIndexOf('u') - 5, spanned.getSpanStart(blanks[1]));
    }

    private static String styled(Spanned spanned, Object span) {
        return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }
}
