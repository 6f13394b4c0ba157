package com.ixvora.ixvora.manager.singleton;

import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;

import java.util.Calendar;

/**
 * Actions on another member that need no answer, and the age from a birth date.
 */
public class ActionMember {

    private static ActionMember instance;

    public static ActionMember getInstance() {
        if (instance == null)
            instance = new ActionMember();
        return instance;
    }

    private ActionMember() {

    }

    /**
     * Records on the server that the logged-in member viewed this member's profile, so the member
     * finds the visit in their visitor list.
     */
    public void visitMember(final int memberId) {
        if (!UserProfileManager.getInstance().isLogin()) {
            return;
        }
        HttpManager.getInstance().getService().visitMember(new PostMemberWithId(memberId)).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onUpdateLogin() {
                visitMember(memberId);
            }
        });
    }

    /**
     * Full years from the birth date to today; month is 0-based as in Calendar.MONTH. For example
     * a birth date of 15 June 2000 gives 23 on 14 June 2024 and 24 on 15 June 2024.
     */
    public static int getAgeBirthDay(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        if (todayMonth < month || (todayMonth == month && todayDay < day)) {
            age--;
        }
        return age;
    }
}
