/*
 * Builds and starts HTTP requests for ranking lists, recommendations, news, carousel data, account
 * binding, match entry and investment-adviser data, one endpoint per method. Every method follows
 * the same sequence. It stores the caller's handler in the inherited responseHandler field,
 * appends a relative path to a base URL from BrideliaAppSingleValueModel, and fills a HashMap of
 * string parameters. It then has getHttpRequest build a GET or POST request, stores that in the
 * inherited request field, and finally calls execute. Both fields are shared by the whole
 * instance, so each call replaces whatever the previous call left there.
 */
package com.bridelia.stockscontest.data.match;

import com.bridelia.data.core.HttpDelegate;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 比赛排行荣誉interface
 */
public class MatchDelegate extends HttpDelegate {
    /**
     * 总排名
     */
    public void getRankList(int pageNumber, int pageSize, String orderBy, IHttpResponseHandler responseHandler) {
        // The handler is stored before the request is built and executed, so it is already in
        // place when execute runs.
        this.responseHandler = responseHandler;
        // The path is appended to the base string with plain concatenation and no separator
        // handling. The final URL therefore depends on whether the base ends with a slash and on
        // the leading slash written here.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/game/rankPositionLists.do";
        Map<String, String> httpParams = new HashMap<>();
        // Prefixing with an empty string turns the int into its decimal text, for example 3
        // becomes "3", since the parameter map holds only strings.
        httpParams.put("cp", "" + pageNumber);
        httpParams.put("ps", "" + pageSize);
        httpParams.put("orderBy", orderBy);
        // getHttpRequest turns the URL, the parameter map and the method into the request object,
        // and that object is kept in the inherited field rather than a local.
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.GET);
        // An empty String array is passed, so execute gets no extra arguments. Everything it needs
        // is in request and responseHandler.
        execute(new String[]{});
    }

    /**
     * Uses the same cp/ps/orderBy parameter names as getRankList, but adds a level filter and
     * calls a different endpoint.
     */
    public void getRankListmain(int cp, int ps, int level, String orderBy, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        // Unlike getRankList, this path has no leading slash before "game".
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "game/rankLists.do";
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("cp", "" + cp);
        httpParams.put("ps", "" + ps);
        // The int level is sent as its decimal text, for example 2 becomes "2".
        httpParams.put("level", "" + level);
        httpParams.put("orderBy", orderBy);
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.GET);
        execute(new String[]{});
    }

    /**
     * 大师推荐
     */
    public void getMasterList(int pageNumber, int pageSize, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        // Sends only paging parameters, under the short names cp and ps used by the ranking calls.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/userRecommend.do";
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("cp", "" + pageNumber);
        httpParams.put("ps", "" + pageSize);
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.GET);
        execute(new String[]{});
    }

    /**
     * 获取市场资讯列表
     */
    public void getNewsList(int pageNumber, int pageSize, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        // Paging is mapped to cp and ps here as well, and the caller cannot choose the type.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/message/recommend.do";
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("cp", "" + pageNumber);
        httpParams.put("ps", "" + pageSize);
        // typeId is fixed in code, so every call to this method asks the endpoint for the same
        // type.
        httpParams.put("typeId", "4");
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.GET);
        execute(new String[]{});
    }

    /**
     * Forwards uid and userCode unchanged. A null argument is still stored as a map entry, because
     * HashMap accepts null values.
     */
    public void getGameInfo(String uid, String userCode, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/hczqAssociated.do";
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("uid", uid);
        httpParams.put("userCode", userCode);
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.GET);
        execute(new String[]{});
    }

    public void bindHczq(String wealthID, boolean isOpenAccount, String
            hcAccount, String idNo, String clientName, String password, String gtTradeP, IHttpResponseHandler
                                 responseHandler) {
        // All seven values are put into the map even when the inline notes say the server ignores
        // some of them. Callers must still supply the mandatory ones.
        this.responseHandler = responseHandler;

        // The two literals are joined into one path, so the request goes to
        // "/hczqAssociated/bindHC.do" under the base URL.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/hczqAssociated/" +
                "bindHC.do";
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("wealthID", wealthID);//通行证ID（必传）
        // Appending an empty string gives the text "true" or "false".
        httpParams.put("isOpenAccount", isOpenAccount + "");//是否新开户true/false
        httpParams.put("hcAccount", hcAccount);//（必传） 真实资金账号 若传入 wealthID，忽略此参数
        httpParams.put("idNo", idNo);//身份证明号码，若传入 wealthID，忽略此参数
        httpParams.put("clientName", clientName);//用户名称，若传入 wealthID，忽略此参数
        httpParams.put("password", password);//交易系统密码，若传入 wealthID，忽略此参数
        httpParams.put("gtTradeP", gtTradeP);//个推Id
        // Unlike the list queries above, this one is a POST, as are joinMatch,
        // getInvestmentAdviserRegiestPostUp and getModifyContent.
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.POST);
        execute(new String[]{});
    }

    /**
     * Sends uid and fundAccount as a POST to the player endpoint. The server's answer reaches the
     * caller only through responseHandler.
     */
    public void joinMatch(String uid, String fundAccount, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "/game/player.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("uid", uid);
        httpParams.put("fundAccount", fundAccount);
        request = getHttpRequest(urlStr, httpParams, HttpDelegate.HttpMethod.POST);
        execute(new String[]{});
    }

    public void getCarouselViewData(String category, String spec, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "ad/list.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("category", category);
        httpParams.put("spec", spec);
        // This local variable shadows the inherited request field, so the next line has to assign
        // through this.request for execute to see it.
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        // The no-argument form of execute is used here, while the earlier methods pass an empty
        // array.
        execute();
    }

    /**
     * 投顾列表
     */
    public void getInvestmentAdvisorData(String pageSize, int currentPage, String simulatedGameId, String asc ,String type, IHttpResponseHandler responseHandler) {
        // pageSize and the sort and filter values arrive as strings and are forwarded as they are.
        // Only currentPage is an int that gets converted.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/rankingAndPosition.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("pageSize", pageSize);
        // An int currentPage of 1 becomes "1".
        httpParams.put("currentPage", currentPage + "");
        httpParams.put("simulatedGameId", simulatedGameId);
        httpParams.put("asc", asc);
        httpParams.put("type", type);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        // The URI is logged after execute has been called. It comes from the local variable, which
        // holds the same object as the field.
        LogUtil.i("request", request.getURI() + "");
    }

    //投顾列表
    public void getInvestmentAdvisorData(String pageSize, int currentPage, String simulatedGameId, String asc ,String
            type,String userId, IHttpResponseHandler responseHandler) {
        // Same endpoint and parameters as the overload above, plus a userId entry. Choose this
        // overload when the server should get the user as well.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/rankingAndPosition.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("pageSize", pageSize);
        httpParams.put("currentPage", currentPage + "");
        httpParams.put("simulatedGameId", simulatedGameId);
        httpParams.put("asc", asc);
        httpParams.put("type", type);
        // userId is the only entry that the shorter overload does not send.
        httpParams.put("userId", userId);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        LogUtil.i("request", request.getURI() + "");
    }

    /*
       投顾收益数据
     */
    public void getInComeData(String type, String accountId, IHttpResponseHandler responseHandler) {
        // Sends the account and a type selector as a GET to the rankings overview endpoint.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/rankingsOverview.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("type", type);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        // The label and the URI are joined with no separator, so the log line reads
        // "rankingsOverview" followed directly by the URI.
        LogUtil.i("request", "rankingsOverview" + request.getURI());
    }


    /*
    投顾头部数据
   */
    public void getinvestmentAdviserInfoData(String accountId, String uid, IHttpResponseHandler responseHandler) {
        // Takes both the adviser account and the viewing user's uid, and sends each under its own
        // key.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/accountInfo.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("uid", uid);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //持仓
    public void getinvestmentHoldSymbol(String accountId, int
            currentPage, int pageSize, IHttpResponseHandler responseHandler) {
        // Paging here uses the long names currentPage and pageSize rather than cp and ps. Both
        // ints are converted to text.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/simulate/position.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("currentPage", currentPage + "");
        httpParams.put("pageSize", pageSize + "");
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //收益率走势图
    public void getinvestmentChartViewData(String accountId, String beginAt, String endAt, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        // This is the only method that builds its URL from getUrlForJpushValue instead of
        // getUrlForAppValue, so it can reach a different host or base path.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForJpushValue + "simulate/profitRate.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        // beginAt and endAt are already strings, so appending an empty string leaves non-null
        // values unchanged. A null becomes the text "null".
        httpParams.put("beginAt", beginAt + "");
        httpParams.put("endAt", endAt + "");
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //搜索投资顾问
    public void findInvestmentPersonData(String keywords, IHttpResponseHandler responseHandler) {
        // The search keywords are sent as a single GET parameter with no trimming or checks.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "game/personList.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("keywords", keywords);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //跟投接口
    public void gentouData(String indexType, String cp, String ps, String orderBy, IHttpResponseHandler responseHandler) {
        // Paging values arrive here as strings, unlike most earlier methods, so the caller decides
        // their exact text.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "game/preferIndexLists.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("indexType", indexType);
        httpParams.put("cp", cp);
        httpParams.put("ps", ps);
        httpParams.put("orderBy", orderBy);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }


    //跟投接口历史跟投
    public void gentouGenDanData(String orderBy, String order, String cp, String ps, IHttpResponseHandler
            responseHandler) {
        // Passes the sort field and the sort direction separately, as orderBy and order.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "game/userRankList.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("orderBy", orderBy);
        httpParams.put("order", order);
        httpParams.put("cp", cp);
        httpParams.put("ps", ps);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }


    //跟投頭部輪播
    public void getGenTouLoopData(String spec, String location, IHttpResponseHandler responseHandler) {
        // Besides the caller's spec and location, this request always includes an appcode value
        // fixed in code.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "banner/getBanners.do";

        Map<String, String> httpParams = new HashMap<>();
        // This constant is sent with every banner request and cannot be changed by the caller.
        httpParams.put("appcode", "CP150114001");
        httpParams.put("spec", spec);
        httpParams.put("location", location);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //跟投賽場流水
    public void getGenTouRunningDeal(String accountId, int currentPage, int pageSize, IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        // The two literals make up one path ending in ".do", even though the string is split
        // across two lines.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/portfoliosHistoryTrading" +
                ".do";


        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("currentPage", "" + currentPage);
        httpParams.put("pageSize", "" + pageSize);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //申请成为投顾页面初始化
    public void getInvestmentAdviserRegiestInfo(String userId, String from, IHttpResponseHandler responseHandler) {
        // Loads the initial data for the adviser application form, identified by userId and the
        // from value the caller supplies.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/toRegister.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("userId", userId);
        httpParams.put("from", from);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        // Logs the request URI under the label "toRegister", again after execute has been called.
        LogUtil.i("request", "toRegister" + request.getURI());
    }


    //提交投顾申请资料
    public void getInvestmentAdviserRegiestPostUp(String userId, String realName, String
            imgFront, String imgBack, String categoryType, String categoryNum, String company, String
                                                          groupName, String content, String userType, String goodAt, IHttpResponseHandler
                                                          responseHandler) {
        // Eleven caller values plus a fixed from entry are sent in one POST. A null argument still
        // becomes a map entry.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/registSubmit.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("userId", userId);
        httpParams.put("realName", realName);
        httpParams.put("imgFront", imgFront);
        httpParams.put("imgBack", imgBack);
        httpParams.put("categoryType", categoryType);
        httpParams.put("categoryNum", categoryNum);
        httpParams.put("company", company);
        // Here from is fixed to "app", while getInvestmentAdviserRegiestInfo lets the caller
        // choose it.
        httpParams.put("from", "app");
        httpParams.put("groupName", groupName);
        httpParams.put("content", content);
        httpParams.put("userType", userType);
        httpParams.put("goodAt", goodAt);
        // Built as a POST, as with the other calls that submit data.
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.POST);
        this.request = request;
        execute();
    }

    //重新申请投顾时获取个人资料
    public void getInvestmentAdviserPersonInfo(String userId, IHttpResponseHandler responseHandler) {
        // Fetches the saved profile used when applying again. from is fixed to "app", as in the
        // submit call.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/reApply.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("userId", userId);
        httpParams.put("from", "app");
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    //检测组名是否被佔用
    public void getwhetherInUseDelegate(String groupName, IHttpResponseHandler responseHandler) {
        // Sends only the group name, so the server can check it before the application is
        // submitted.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/whetherInUse.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("groupName", groupName);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
    }

    public void getModifyContent(String accountId, String content, IHttpResponseHandler responseHandler) {
        // Despite the get prefix in its name, this method sends a POST carrying the account and
        // the new content.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/modifyContent.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("content", content);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.POST);
        this.request = request;
        execute();
        LogUtil.i("request", "modifyContent" + request.getURI());
    }

    public void getTrackOrder(String accountId, String uid, IHttpResponseHandler responseHandler) {
        // Sends accountId and uid as a GET to the isTrackOrder endpoint, then logs the URI under
        // that label.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/isTrackOrder.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("accountId", accountId);
        httpParams.put("uid", uid);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        LogUtil.i("request", "isTrackOrder" + request.getURI());
    }

    public void getCombination(String userId, IHttpResponseHandler responseHandler) {
        // Takes only userId and logs the built URI under the label "combination" after execute.
        this.responseHandler = responseHandler;
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForAppValue + "investmentAdviser/combination.do";

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("userId", userId);
        HttpUriRequest request = getHttpRequest(urlStr, httpParams, HttpMethod.GET);
        this.request = request;
        execute();
        LogUtil.i("request", "combination" + request.getURI());
    }
}
