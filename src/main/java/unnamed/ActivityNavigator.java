/*
 * Launches the exercise screen that matches a numeric exercise type, passing along the task id,
 * group id and paper mode. Some types go through a static starter method on the target activity
 * class. The others get an explicit Intent built here, with the extras "taskID", "groupID" and
 * "state". The class holds no state, and each call starts at most one activity from the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alsatia.ncee.ui.grammar.ErrorFindActivity;
import com.alsatia.ncee.ui.grammar.GraChoiceActivity;
import com.alsatia.ncee.ui.grammar.GraFillActivity;
import com.alsatia.ncee.ui.learning.VocabularyActivity;
import com.alsatia.ncee.ui.listening.LongConvActivity;
import com.alsatia.ncee.ui.listening.SenFillActivity;
import com.alsatia.ncee.ui.listening.ShortConvActivity;
import com.alsatia.ncee.ui.listening.WordDicActivity;
import com.alsatia.ncee.ui.listening.WordTransActivity;
import com.alsatia.ncee.ui.reading.ArticleTrainActivity;
import com.alsatia.ncee.ui.reading.ClozeTestActivity;
import com.alsatia.ncee.ui.reading.SectionTrainActivity;
import com.alsatia.ncee.ui.reading.SenAnalysisActivity;
import com.alsatia.ncee.ui.reading.SenClozeActivity;
import com.alsatia.ncee.ui.writing.ConstructionActivity;
import com.alsatia.ncee.ui.writing.SenImitationActivity;
import com.alsatia.ncee.ui.writing.WordSpellActivity;
import com.alsatia.ncee.ui.writing.WritingActivity;

/**
 * 练习统一跳转
 */
public class ActivityNavigator {

    /**
     * 跳转到对应练习
     * @param activity 当前Activity
     * @param type 当前练习对应type
     * @param taskID 任务id
     * @param groupID 组id
     * @param paperState 模式
     */
    public static void navigateToActivity(Activity activity, int type, String taskID, String groupID, int paperState){
        // Declared once outside the switch and reused by the branches that build their own Intent;
        // the branches that call starter methods never assign it.
        Intent intent;
        // There is no default branch, so a type outside 1–18 (for example 0 or 19) matches nothing
        // and the method returns without launching anything or reporting an error.
        switch (type){
            case 1 :
                // 词典听音-听音选词义
                WordDicActivity.start4(activity,taskID,groupID,paperState);
                break;
            case 2 :
                //词典听音-听音选拼写
                WordTransActivity.start5(activity,taskID,groupID,paperState);
                break;
            case 3 :
                //听Fill-空格
                SenFillActivity.start3(activity,taskID,groupID,paperState);
                break;
            case 4 :
                //会话听音
                intent = new Intent(activity, ShortConvActivity.class);
                // These key names must match what the target activity reads back. The mode travels
                // under "state", not under the parameter name paperState.
                intent.putExtra("taskID", taskID);
                intent.putExtra("groupID", groupID);
                intent.putExtra("state", paperState);
                // The launch runs on the passed-in activity, so it must be a live, non-null
                // Activity; a null activity throws before anything starts.
                activity.startActivity(intent);
                break;
            case 5 :
                //短文听音
                intent = new Intent(activity, LongConvActivity.class);
                intent.putExtra("taskID", taskID);
                intent.putExtra("groupID", groupID);
                intent.putExtra("state", paperState);
                activity.startActivity(intent);
                break;
            case 6 :
                //语法选择练习
                GraChoiceActivity.start(activity,taskID,groupID,paperState);
                break;
            case 7 :
                //语法填空练习
                intent=new Intent(activity, GraFillActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 8 :
                //语法找错练习
                intent=new Intent(activity, ErrorFindActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 9 :
                //看图写单词
                WordSpellActivity.start6(activity,taskID,groupID,paperState);
                break;
            case 10 :
                //造句练习
                SenImitationActivity.start(activity,taskID,groupID,paperState);
                break;
            case 11 :
                //句型练习
                ConstructionActivity.start(activity,taskID,groupID,paperState);
                break;
            case 12 :
                //看图作文
                intent=new Intent(activity, WritingActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 13 :
                //长难句解析-划线
                intent=new Intent(activity, SenAnalysisActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 14 :
                //课文分段训练
                intent=new Intent(activity, SectionTrainActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 15 :
                //课文理解训练
                intent=new Intent(activity, ArticleTrainActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 16 :
                //完形填空
                intent=new Intent(activity, ClozeTestActivity.class);
                intent.putExtra("taskID",taskID);
                intent.putExtra("groupID",groupID);
                intent.putExtra("state",paperState);
                activity.startActivity(intent);
                break;
            case 17 :
                //句填空
                intent = new Intent(activity, SenClozeActivity.class);
                intent.putExtra("taskID", taskID);
                intent.putExtra("groupID", groupID);
                intent.putExtra("state", paperState);
                activity.startActivity(intent);
                break;
            case 18 :
                //单词练功房
                VocabularyActivity.startActivity(activity, taskID, groupID,paperState);
                break;
        }
    }
}
