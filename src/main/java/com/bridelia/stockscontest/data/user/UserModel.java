/*
 * Keeps the current user in a lazily created singleton, saves it as a one-element list through
 * UserMemoryUtil, and notifies registered IUserStatusChangeHandler listeners on login and logout.
 * Joining the contest is a chain of callbacks: bindHc stores the caller's handler and context,
 * bindHcResultHandler calls join on a zero message code, joinResultHandler calls refreshGameInfo,
 * and getInfoResultHandler parses game info into userVO, saves it, then reports success or fault
 * to the caller's handler depending on isInGame. Since the caller's handler lives in a shared
 * field, a second bindHc or join started before the first finishes replaces it for both. loginOut,
 * refreshGameInfo, bindHc and join read userVO without a null check, so a user must be set first.
 */
package com.bridelia.stockscontest.data.user;

import android.content.Context;

import com.bridelia.data.core.BaseVO;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.match.MatchDelegate;
import com.bridelia.stockscontest.util.UserMemoryUtil;
import com.bridelia.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserModel {
    private static UserModel _instance;

    public static UserModel instance() {
        if (_instance == null) {
            _instance = new UserModel();
        }
        return _instance;
    }

    public String phoneNumber;
    public String password;
    public String description = "";
    public UserVO userVO;
    /**
     * Saved user list; updateUser, login with updateUserList true, and loginOut replace it with a
     * new list holding only userVO.
     */
    public List<UserVO> allUserList;

    /**
     * Listeners are called in registration order; addUserStatusChangeHandler keeps duplicates out.
     */
    private List<IUserStatusChangeHandler> handlers = new ArrayList<>();

    /**
     * False when no user is set; otherwise the user's own isLogin flag, which loginOut clears.
     */
    public boolean isLogin() {
        if (userVO != null) {
            return userVO.isLogin;
        } else {
            return false;
        }
    }

    /**
     * True only when a user is set and its userId equals the given id.
     */
    public boolean isMySelf(String userId) {
        if (userVO != null && userVO.userId.equals(userId)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps userVO but marks it logged out, notifies listeners, then, if the saved list is
     * non-empty, replaces it with just this user and saves it so the logged-out flag persists;
     * allUserList must not be null here.
     */
    public void loginOut() {
        userVO.isLogin = false;
        for (int i = 0; i < handlers.size(); i++) {
            IUserStatusChangeHandler handler = handlers.get(i);
            handler.logoutHandler();
        }
        if (!allUserList.isEmpty()) {
            allUserList = new ArrayList<>();
            allUserList.add(userVO);
            UserMemoryUtil.getInstance().setContext(MyApplication.getInstance());
            UserMemoryUtil.getInstance().save(allUserList);
        }
    }

    /**
     * Null is ignored; otherwise the user becomes current and is saved as a one-element list,
     * without notifying listeners.
     */
    public void updateUser(UserVO newValue) {
        if (newValue != null) {
            userVO = newValue;
            allUserList = new ArrayList<>();
            allUserList.add(userVO);
            UserMemoryUtil.getInstance().setContext(MyApplication.getInstance());
            UserMemoryUtil.getInstance().save(allUserList);
        }
    }

    /**
     * Takes a restored list as it is and logs in its first entry without saving again, e.g. a list
     * of two users makes the first current while allUserList keeps both.
     */
    public void setUserList(List<UserVO> userVOList) {
        allUserList = userVOList;
        if (ListUtil.isNotEmpty(userVOList)) {
            UserVO userVO = allUserList.get(0);
            if (userVO != null) {
                login(userVO, false);
            }
        }
    }

    /**
     * Sets the user and passes it to every listener; only when updateUserList is true is the list
     * reset to this user and saved.
     */
    public void login(UserVO newValue, boolean updateUserList) {
        userVO = newValue;
        for (int i = 0; i < handlers.size(); i++) {
            IUserStatusChangeHandler handler = handlers.get(i);
            handler.loginHandler(userVO);
        }
        if (updateUserList) {
            allUserList = new ArrayList<>();
            allUserList.add(userVO);
            UserMemoryUtil.getInstance().setContext(MyApplication.getInstance());
            UserMemoryUtil.getInstance().save(allUserList);
        }
    }

    public void addUserStatusChangeHandler(IUserStatusChangeHandler handler) {
        if (handlers.indexOf(handler) < 0) {
            handlers.add(handler);
        }
    }

    public void removeUserStatusChangeHandler(IUserStatusChangeHandler handler) {
        handlers.remove(handler);
    }

    /**
     * 是否在比赛中
     */
    public boolean isInGame() {
        // isLogin is checked first, so userVO is not read when it is null.
        return isLogin() && userVO.isInGame;
    }

    /**
     * 刷新游戏信息
     */
    public void refreshGameInfo() {
        MatchDelegate matchDelegate = new MatchDelegate();
        // The reply goes to getInfoResultHandler, which reports to outJoinResultHandler, so bindHc
        // or join must have set that field first.
        matchDelegate.getGameInfo(instance().userVO.userId, instance().userVO.userCode
                , getInfoResultHandler);
    }

    private IHttpResponseHandler getInfoResultHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            instance().userVO.parseGameInfo(result);

            UserModel.instance().updateUser(UserModel.instance().userVO);
            if (instance().userVO.isInGame) {
                outJoinResultHandler.resultHandler(result, headers);
            } else {
                outJoinResultHandler.faultHandler(result, headers);
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            outJoinResultHandler.faultHandler(result, headers);
        }
    };

    private Context context;
    private IHttpResponseHandler outJoinResultHandler;
    /**
     * 绑定成功后加入比赛
     */
    private IHttpResponseHandler bindHcResultHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            // A message code of 0 means binding succeeded; any other code ends the flow as a fault
            // carrying the same result.
            int resultCode = BaseVO.getMessageCode(result);
            if (resultCode == 0) {
                join(outJoinResultHandler, context);
            } else {
                outJoinResultHandler.faultHandler(result, headers);
            }

        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            outJoinResultHandler.faultHandler(result, headers);
        }
    };
    /**
     * Any successful join reply triggers refreshGameInfo; whether the user really is in the game
     * is decided there from the inGame flag.
     */
    private IHttpResponseHandler joinResultHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            refreshGameInfo();
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            outJoinResultHandler.faultHandler(result, headers);
        }
    };

    /**
     * Starting point of the bind-then-join flow; sends the user's wealthID and open-account flag
     * along with the given credentials.
     */
    public void bindHc(String hcAccount, String idNo, String clientName, String password,
                       String gtTradeP, IHttpResponseHandler dealResultHandler, Context
                               currentContext) {
        context = currentContext;
        this.outJoinResultHandler = dealResultHandler;
        MatchDelegate matchDelegate = new MatchDelegate();
        matchDelegate.bindHczq(instance().userVO.wealthID, instance().userVO
                .isOpenAccount, hcAccount, idNo, clientName, password, gtTradeP,
                bindHcResultHandler);
        this.context = currentContext;
    }

    /**
     * Can be called on its own to skip binding; it sends the hcAccount last parsed into userVO by
     * parseGameInfo.
     */
    public void join(IHttpResponseHandler dealResultHandler, Context currentContext) {
        context = currentContext;
        this.outJoinResultHandler = dealResultHandler;
        MatchDelegate matchDelegate = new MatchDelegate();
        matchDelegate.joinMatch(instance().userVO.userId, instance().userVO.hcAccount
                , joinResultHandler);
    }

}
