package com.daldara.spanishtravel;

public final class R {
    private R() {}

    public static final class color {
        public static int ColorGreen=2131034112;
        public static int OnBoarding1=2131034113;
        public static int OnBoarding2=2131034114;
        public static int OnBoarding3=2131034115;
        public static int OnBoarding4=2131034116;
        public static int OnBoarding5=2131034117;
        public static int black=2131034151;
        public static int blueAqua_Dark=2131034152;
        public static int customGrayBg=2131034163;
        public static int holo_green_dark=2131034213;
        public static int onBoarding=2131034228;
        public static int purple_200=2131034237;
        public static int purple_500=2131034238;
        public static int purple_700=2131034239;
        public static int status_dark=2131034246;
        public static int status_light=2131034247;
        public static int teal_200=2131034254;
        public static int teal_700=2131034255;
        public static int white=2131034260;

        private color() {}
    }

    public static final class drawable {
        public static int accept=2131165265;
        public static int approved_64=2131165266;
        public static int back_90=2131165267;
        public static int bolt_uix_no_internet=2131165268;
        public static int box=2131165269;
        public static int box_fill=2131165270;
        public static int checkmark_96=2131165279;
        public static int close_90=2131165280;
        public static int close_96=2131165281;
        public static int close_select=2131165282;
        public static int cogwheel=2131165283;
        public static int combo_chart_96=2131165284;
        public static int complete_96=2131165285;
        public static int customer_service=2131165286;
        public static int edit_64=2131165287;
        public static int eye_fill_64=2131165288;
        public static int hare=2131165310;
        public static int help=2131165311;
        public static int high_risk_80=2131165312;
        public static int home_96=2131165313;
        public static int i_1=2131165314;
        public static int i_10=2131165315;
        public static int i_11=2131165316;
        public static int i_12=2131165317;
        public static int i_13=2131165318;
        public static int i_14=2131165319;
        public static int i_15=2131165320;
        public static int i_16=2131165321;
        public static int i_17=2131165322;
        public static int i_18=2131165323;
        public static int i_19=2131165324;
        public static int i_2=2131165325;
        public static int i_20=2131165326;
        public static int i_21=2131165327;
        public static int i_22=2131165328;
        public static int i_23=2131165329;
        public static int i_24=2131165330;
        public static int i_25=2131165331;
        public static int i_26=2131165332;
        public static int i_27=2131165333;
        public static int i_28=2131165334;
        public static int i_29=2131165335;
        public static int i_3=2131165336;
        public static int i_4=2131165337;
        public static int i_5=2131165338;
        public static int i_6=2131165339;
        public static int i_7=2131165340;
        public static int i_8=2131165341;
        public static int i_9=2131165342;
        public static int ic_arrow_back=2131165343;
        public static int ic_arrow_right=2131165344;
        public static int ic_back_arrow_color=2131165345;
        public static int ic_close_black_24dp=2131165346;
        public static int info=2131165347;
        public static int info_1=2131165348;
        public static int keyboard_return=2131165349;
        public static int mic=2131165350;
        public static int ic_clock=2131165351;
        public static int ic_favorite=2131165352;
        public static int ic_launcher=2131165353;
        public static int ic_launcher_foreground=2131165354;
        public static int ic_launcher_round=2131165355;
        public static int ic_right_arrow=2131165356;
        public static int ic_star=2131165357;
        public static int insurance=2131165358;
        public static int justin_bieber=2131165359;
        public static int lan=2131165360;
        public static int language_translator=2131165361;
        public static int like=2131165362;
        public static int like_fill=2131165363;
        public static int line_80=2131165364;
        public static int list_64=2131165365;
        public static int listen_64=2131165366;
        public static int loading=2131165367;
        public static int lock=2131165368;
        public static int lock_open=2131165369;
        public static int menu=2131165370;
        public static int mic_fill=2131165371;
        public static int no_internet=2131165372;
        public static int onboarding_1=2131165386;
        public static int onboarding_2=2131165387;
        public static int onboarding_3=2131165388;
        public static int onboarding_4=2131165389;
        public static int onboarding_5=2131165390;
        public static int play=2131165391;
        public static int privacy_police=2131165392;
        public static int profile=2131165393;
        public static int question_96=2131165394;
        public static int quiz_67=2131165395;
        public static int rate=2131165396;
        public static int refresh_90=2131165397;
        public static int rounded_corners=2131165398;
        public static int sand_watch_80=2131165399;
        public static int settings=2131165400;
        public static int speaker_80=2131165401;
        public static int speaking_head_96=2131165402;
        public static int star=2131165403;
        public static int star_100=2131165404;
        public static int star_fill=2131165405;
        public static int star_fill_100=2131165406;
        public static int swipe_64=2131165407;
        public static int t0=2131165408;
        public static int t1=2131165409;
        public static int t10=2131165410;
        public static int t11=2131165411;
        public static int t12=2131165412;
        public static int t13=2131165413;
        public static int t14=2131165414;
        public static int t15=2131165415;
        public static int t16=2131165416;
        public static int t17=2131165417;
        public static int t18=2131165418;
        public static int t19=2131165419;
        public static int t2=2131165420;
        public static int t20=2131165421;
        public static int t21=2131165422;
        public static int t22=2131165423;
        public static int t23=2131165424;
        public static int t24=2131165425;
        public static int t3=2131165426;
        public static int t4=2131165427;
        public static int t5=2131165428;
        public static int t6=2131165429;
        public static int t7=2131165430;
        public static int t8=2131165431;
        public static int t9=2131165432;
        public static int time_span_96=2131165434;
        public static int volume_up=2131165435;
        public static int view_96=2131165437;
        public static int voice_recognition_96=2131165438;
        public static int vpn=2131165439;
        public static int watch_96=2131165440;
        public static int wrong_96=2131165441;

        private drawable() {}
    }

    public static final class font {
        public static int poppins=2131230720;
        public static int sans_fn_bold=2131230721;
        public static int sans_fn_light=2131230722;
        public static int sans_fn_medium=2131230723;
        public static int shabnam=2131230724;
        public static int shabnam_thin=2131230725;
        public static int vazir=2131230726;
        public static int vazir_bold=2131230727;
        public static int vazir_light_fd=2131230728;
        public static int vazir_medium=2131230729;
        public static int vazir_medium_fd=2131230730;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher=2131558400;
        public static int ic_launcher_foreground=2131558401;
        public static int ic_launcher_round=2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static int ContactUs=2131689472;
        public static int Favorites=2131689473;
        public static int Payment=2131689474;
        public static int RateApp=2131689475;
        public static int ShareVia=2131689476;
        public static int ThereIsAProblem=2131689477;
        public static int addToLeitner=2131689505;
        public static int app_name=2131689507;
        public static int atTheBottomOfThisPage=2131689508;
        public static int conversation=2131689523;
        public static int correctOrFalse=2131689524;
        public static int correctOrFalseSound=2131689525;
        public static int correctQuestionAnd=2131689526;
        public static int countWords=2131689527;
        public static int descShareApp=2131689561;
        public static int excellentPracticeTheNextLessons=2131689564;
        public static int exploreSubsEn=2131689565;
        public static int falseBtn=2131689566;
        public static int favorite=2131689567;
        public static int favoriteList=2131689568;
        public static int from=2131689569;
        public static int help=2131689572;
        public static int helpDialogConversation=2131689573;
        public static int helpPressMic=2131689574;
        public static int home=2131689575;
        public static int iDontKnow=2131689576;
        public static int iKnow=2131689577;
        public static int keyboard_return=2131689578;
        public static int itIs=2131689580;
        public static int lastRead=2131689581;
        public static int lastSeenLesson=2131689582;
        public static int lastSeenWords=2131689583;
        public static int lastViewdList=2131689584;
        public static int learned=2131689585;
        public static int leitner=2131689586;
        public static int leitnerBox=2131689587;
        public static int listOfTopics=2131689588;
        public static int morePractice=2131689590;
        public static int mostSeeLesson=2131689591;
        public static int mostViewedList=2131689592;
        public static int mostVisit=2131689593;
        public static int next=2131689595;
        public static int noInternetDesc=2131689596;
        public static int noInternetTitle=2131689597;
        public static int ok=2131689600;
        public static int pleaseDoThisExercise=2131689602;
        public static int questionsInThisExerciseYouTo=2131689603;
        public static int reCheckData=2131689604;
        public static int volume_up=2131689605;
        public static int remainingWords=2131689606;
        public static int restorePay=2131689607;
        public static int saveAndContinue=2131689608;
        public static int selectSound=2131689611;
        public static int selectTranslate=2131689612;
        public static int setLanguage=2131689614;
        public static int settings=2131689615;
        public static int share=2131689616;
        public static int shareApp=2131689617;
        public static int slideWords=2131689618;
        public static int statistics=2131689620;
        public static int talkIsNotAvailable=2131689625;
        public static int theProgressOfThisSection=2131689627;
        public static int thereIsProblem=2131689628;
        public static int thisExerciseWillHelpYouToGet=2131689629;
        public static int thisLessonIncludes=2131689630;
        public static int tip=2131689643;
        public static int totalRateLesson=2131689648;
        public static int translate=2131689649;
        public static int trueBtn=2131689650;
        public static int trueOrFalse=2131689651;
        public static int trueOrFalseDialogHelp1=2131689652;
        public static int trueOrFalseDialogHelp2=2131689653;
        public static int trueOrFalseDialogHelp3=2131689654;
        public static int tryAgain=2131689655;
        public static int turnedOff=2131689656;
        public static int unanswered=2131689657;
        public static int viewed=2131689658;
        public static int wellDone=2131689659;
        public static int word=2131689660;
        public static int wordLikes=2131689661;
        public static int wordLists=2131689662;
        public static int wrongQuestion=2131689663;
        public static int yes=2131689664;
        public static int youHaveNotLikedAWordYet=2131689665;
        public static int youHaveNotViewedAnyWordsYet=2131689666;
        public static int youKnow=2131689667;
        public static int youKnowWhatItMeans=2131689668;
        public static int youMustChooseTheCorrectAnswer=2131689669;

        private string() {}
    }

    public static final class style {
        public static int Theme_TransparentAppIcon=2131755308;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules=2131886080;
        public static int data_extraction_rules=2131886081;
        public static int network_security_config=2131886082;
        public static int widget_info=2131886083;

        private xml() {}
    }
}
