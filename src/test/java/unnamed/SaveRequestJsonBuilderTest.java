/*
 * Checks the JSON strings that SaveRequestJsonBuilder builds against expected bodies written with
 * single quotes. The two are compared as parsed trees, so key order and spacing don't matter. The
 * cases fix the key names, list order with nulls kept, a null label sent as one space, and a null
 * mark left out of the cloze body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The answer bodies the exercises post: the keys the server reads, lists in order, the label and mark rules. */
@RunWith(RobolectricTestRunner.class)
public class SaveRequestJsonBuilderTest {

    @Test
    public void answerBodiesCarryTheServersKeys() {
        assertJson("{groupID:'G1',sysID:'Q1',userAnswer:'abandon',lisTimes:2,elapsedSec:7}",
                SaveRequestJsonBuilder.buildWordDicSaveJson("G1", "Q1", "abandon", 2, 7));
        // one answer per blank, in the order of the blanks
        assertJson("{groupID:'G1',sysID:'Q1',userAnswer:['walk','day'],lisTimes:1,elapsedSec:3}",
                SaveRequestJsonBuilder.buildSenFillSaveJson("G1", "Q1", Arrays.asList("walk", "day"), 1, 3));
        // A null entry stays in the list, so later answers keep their positions.
        assertJson("{groupID:'G1',sysID:'Q1',userAnswer:['B',null],lisTimes:0,elapsedSec:0}",
                SaveRequestJsonBuilder.buildLongConvSaveJson("G1", "Q1", Arrays.asList("B", null), 0, 0));
        assertJson("{groupID:'G1',sysID:'0',practiceType:4,elapsedSec:9}",
                SaveRequestJsonBuilder.buildVocStatusSaveJson("G1", "0", 4, 9));
    }

    @Test
    public void emptyLabelIsSentAsSpaceAndMissingMarkIsLeftOut() {
        assertJson("{groupID:'G1',sysID:'Q1',stepType:2,userAnswer:'B',userLabel:' ',elapsedSec:5}",
                SaveRequestJsonBuilder.buildArticleTrainSaveJson("G1", "Q1", 2, "B", null, 5));
        assertJson("{groupID:'G1',sysID:'Q1',stepType:2,userAnswer:'B',userLabel:'1,3',elapsedSec:5}",
                SaveRequestJsonBuilder.buildArticleTrainSaveJson("G1", "Q1", 2, "B", "1,3", 5));
        assertJson("{groupID:'G1',sysID:'Q1',userAnswer:'A',elapsedSec:4}",
                SaveRequestJsonBuilder.buildClozeTestSaveJson("G1", "Q1", "A", null, 4));
    }

    private static void assertJson(String expected, String actual) {
        // Single quotes become double quotes before parsing; the actual string is the failure
        // message, so a mismatch shows the whole body.
        JsonElement e = new JsonParser().parse(expected.replace('\'', '"'));
        assertEquals(actual, e, new JsonParser().parse(actual));
    }
}
