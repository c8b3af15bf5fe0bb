/*
 * Checks that the vote choice group, built in a live Robolectric activity around one motion, names
 * the first unanswered motion by its number until a choice is made. After a button click it
 * returns the answers as "number,choice;" pairs after a leading "*". For a motion with
 * sub-motions, the one choice is written once for each child.
 */
package com.wellebex.trade.other.vote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class StockNetVoteChoiceGroupTest {

    private static VoteItem item(String number, String title) {
        VoteItem item = new VoteItem();
        item.number = number;
        item.title = title;
        // Every motion shares this vote type, so the two tests differ only in number, title and
        // children.
        item.voteType = "0";
        return item;
    }

    private StockNetVoteChoiceGroup group(VoteItem motion) {
        // setup() drives the activity through its start-up callbacks, so the group gets a running
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockNetVoteChoiceGroup group = new StockNetVoteChoiceGroup(activity);
        group.setData(motion);
        return group;
    }

    @Test
    public void singleMotionReportsMissingThenChosenOption() {
        StockNetVoteChoiceGroup group = group(item("3", "选举董事"));
        assertEquals("第3项未选择!", group.checkSelectItem());

        group.performClickBtn2();
        assertEquals("*3,2;", group.checkSelectItem());
    }

    @Test
    public void groupChoiceIsCopiedToEverySubMotion() {
        VoteItem parent = item("1", "议案一");
        parent.children.add(item("1.01", "子议案一"));
        parent.children.add(item("1.02", "子议案二"));
        StockNetVoteChoiceGroup group = group(parent);
        // With children, the missing message names the first sub-motion, not the parent.
        assertEquals("第1.01项未选择!", group.checkSelectItem());

        group.performClickBtn3();
        // Traced: "*" then "1.01,3;" then "1.02,3;", in the order the children were added.
        assertEquals("*1.01,3;1.02,3;", group.checkSelectItem());
    }
}
