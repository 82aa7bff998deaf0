/*
 * Feeds the same tagged passages to SpanTextFormatter, SpanTextFormatterV2 and SpanTagLocator. It
 * checks that the [b], [i] and [u] tags are stripped and a span covers exactly the words between
 * them. SpaceSpanFormatter instead turns each [u] blank into a six-letter placeholder that carries
 * a BlankSpan. The styled helper reads back the text a span covers, which is what the assertions
 * compare.
 */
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
    public void aRunEndingTheTextAndARunInsideAnotherKeepTheirWords() {
        // A run that closes at the very end of the text must still cover its last letters:
        // "a[b]xy[/b]" becomes "axy" with bold over "xy".
        Spanned end = (Spanned) SpanTextFormatter.toSpannable("a[b]xy[/b]");
        assertEquals("axy", end.toString());
        assertEquals("xy", styled(end, end.getSpans(0, end.length(), StyleSpan.class)[0]));
        for (CharSequence s : new CharSequence[]{
                SpanTextFormatter.toSpannable("[b]He [i]went[/i][/b] home."),
                SpanTextFormatterV2.toSpannable("[b]He [i]went[/i][/b] home."),
                SpanTagLocator.toSpannable("[b]He [i]went[/i][/b] home.")}) {
            Spanned spanned = (Spanned) s;
            assertEquals("He went home.", spanned.toString());
            StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);
            assertEquals(2, spans.length);
            for (StyleSpan span : spans) {
                // Nested runs give two spans: bold over "He went" from the outer tags and italic
                // over "went" alone.
                assertEquals(span.getStyle() == Typeface.BOLD ? "He went" : "went", styled(spanned, span));
            }
        }
    }

    @Test
    public void blanksBecomePlaceholdersWithTheirSpan() {
        Spanned spanned = (Spanned) SpaceSpanFormatter.toSpannable("I [u] him, she [u] me.");
        assertEquals("I uuuuuu him, she uuuuuu me.", spanned.toString());
        BlankSpan[] blanks = spanned.getSpans(0, spanned.length(), BlankSpan.class);
        assertEquals(2, blanks.length);
        assertEquals("uuuuuu", styled(spanned, blanks[1]));
        // The text ends with " me.", which has no u, so the last 'u' is the sixth letter of the
        // second placeholder, and five places before it is where that blank starts.
        assertEquals(spanned.toString().lastIndexOf('u') - 5, spanned.getSpanStart(blanks[1]));
    }

    private static String styled(Spanned spanned, Object span) {
        return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }
}
