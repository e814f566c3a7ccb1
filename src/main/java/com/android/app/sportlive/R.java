package com.android.app.sportlive;

public final class R {

    public static final class array {
        public static final int play_server = 2131165184;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int Red = 2130968580;
        public static final int black = 2130968576;
        public static final int black50 = 2130968577;
        public static final int blue = 2130968579;
        public static final int white = 2130968578;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int adult = 2130837504;
        public static final int banner_left = 2130837505;
        public static final int banner_right = 2130837506;
        public static final int cover = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int img_live_cartoon = 2130837509;
        public static final int img_live_doc = 2130837510;
        public static final int img_live_edu = 2130837511;
        public static final int img_live_freetv = 2130837512;
        public static final int img_live_movie = 2130837513;
        public static final int img_live_news = 2130837514;
        public static final int img_live_sport = 2130837515;
        public static final int img_live_variety = 2130837516;
        public static final int img_series_cartoon = 2130837517;
        public static final int img_series_china = 2130837518;
        public static final int img_series_inter = 2130837519;
        public static final int img_series_japan = 2130837520;
        public static final int img_series_korea = 2130837521;
        public static final int img_series_taiwan = 2130837522;
        public static final int img_series_thai = 2130837523;
        public static final int img_vod_asia = 2130837524;
        public static final int img_vod_cartoon = 2130837525;
        public static final int img_vod_concert = 2130837526;
        public static final int img_vod_inter = 2130837527;
        public static final int img_vod_new_movies = 2130837528;
        public static final int img_vod_thai = 2130837529;
        public static final int livetv = 2130837530;
        public static final int loading = 2130837531;
        public static final int movies = 2130837532;
        public static final int series = 2130837533;
        public static final int setting = 2130837534;
        public static final int sportlive_icon = 2130837535;
        public static final int tab_live_cartoon = 2130837536;
        public static final int tab_live_doc = 2130837537;
        public static final int tab_live_edu = 2130837538;
        public static final int tab_live_freetv = 2130837539;
        public static final int tab_live_movie = 2130837540;
        public static final int tab_live_news = 2130837541;
        public static final int tab_live_sport = 2130837542;
        public static final int tab_live_variety = 2130837543;
        public static final int tab_series_cartoon = 2130837544;
        public static final int tab_series_china = 2130837545;
        public static final int tab_series_inter = 2130837546;
        public static final int tab_series_japan = 2130837547;
        public static final int tab_series_korea = 2130837548;
        public static final int tab_series_taiwan = 2130837549;
        public static final int tab_series_thai = 2130837550;
        public static final int tab_vod_asia = 2130837551;
        public static final int tab_vod_cartoon = 2130837552;
        public static final int tab_vod_concert = 2130837553;
        public static final int tab_vod_inter = 2130837554;
        public static final int tab_vod_new_movies = 2130837555;
        public static final int tab_vod_thai = 2130837556;
        public static final int topup = 2130837557;
        public static final int vod_loading = 2130837558;
    }

    public static final class id {
        public static final int ChPass = 2131361831;
        public static final int ColBtn = 2131361840;
        public static final int ColConfirm = 2131361838;
        public static final int ColItemID = 2131361809;
        public static final int ColOldpass = 2131361833;
        public static final int ColPhoto = 2131361808;
        public static final int ColnewPass = 2131361835;
        public static final int action_settings = 2131361851;
        public static final int btnLogin = 2131361814;
        public static final int btnMX = 2131361824;
        public static final int buttonframe = 2131361795;
        public static final int changePassword = 2131361832;
        public static final int confirm_pass = 2131361839;
        public static final int date = 2131361806;
        public static final int dateexpire = 2131361805;
        public static final int downloadMX = 2131361823;
        public static final int expire = 2131361811;
        public static final int gridView1 = 2131361807;
        public static final int img_18 = 2131361799;
        public static final int img_banner_left = 2131361793;
        public static final int img_banner_right = 2131361794;
        public static final int img_live = 2131361796;
        public static final int img_movie = 2131361797;
        public static final int img_playvideo = 2131361846;
        public static final int img_series = 2131361798;
        public static final int img_setting = 2131361801;
        public static final int img_topup = 2131361800;
        public static final int img_video = 2131361845;
        public static final int infoframe = 2131361802;
        public static final int left = 2131361849;
        public static final int member = 2131361803;
        public static final int membername = 2131361804;
        public static final int newVersion = 2131361826;
        public static final int new_pass = 2131361837;
        public static final int nowVersion = 2131361829;
        public static final int ntvNewversion = 2131361825;
        public static final int ntvNowversion = 2131361828;
        public static final int old_pass = 2131361834;
        public static final int prog = 2131361844;
        public static final int right = 2131361850;
        public static final int scroller = 2131361822;
        public static final int tableLayout1 = 2131361810;
        public static final int textLastversion = 2131361827;
        public static final int textMac = 2131361816;
        public static final int textPass = 2131361842;
        public static final int textView1 = 2131361815;
        public static final int textView2 = 2131361836;
        public static final int textView3 = 2131361817;
        public static final int textView5 = 2131361819;
        public static final int textView6 = 2131361821;
        public static final int text_story = 2131361848;
        public static final int text_title = 2131361847;
        public static final int textversion = 2131361830;
        public static final int title = 2131361841;
        public static final int topup = 2131361812;
        public static final int txtAc = 2131361820;
        public static final int txtPassword = 2131361813;
        public static final int txtTel = 2131361818;
        public static final int videoView = 2131361843;
        public static final int webviewframe = 2131361792;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_splash = 2130903041;
        public static final int layout_gridviews = 2130903042;
        public static final int layout_livedetails = 2130903043;
        public static final int layout_movies = 2130903044;
        public static final int layout_movies_details = 2130903045;
        public static final int layout_refill = 2130903046;
        public static final int layout_register = 2130903047;
        public static final int layout_series_details = 2130903048;
        public static final int layout_series_episode = 2130903049;
        public static final int layout_setting = 2130903050;
        public static final int layout_tabs = 2130903051;
        public static final int layout_usepass = 2130903052;
        public static final int layout_video = 2130903053;
        public static final int movies_details = 2130903054;
        public static final int series_details = 2130903055;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int activate = 2131099652;
        public static final int activate_code = 2131099654;
        public static final int app_name = 2131099648;
        public static final int check_update = 2131099662;
        public static final int confirm = 2131099655;
        public static final int dateexpire = 2131099659;
        public static final int expire = 2131099656;
        public static final int hello_world = 2131099650;
        public static final int item_id = 2131099651;
        public static final int member = 2131099658;
        public static final int play = 2131099660;
        public static final int tele = 2131099653;
        public static final int title_activity_home = 2131099661;
        public static final int topup = 2131099657;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
