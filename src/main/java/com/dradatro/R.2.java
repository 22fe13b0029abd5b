package com.dradatro;

public final class R {


    public static final class id {
        public static final int cusfaultHBill$billid=2131297254;
        public static final int cusfaultHBill$btn_enter=2131297263;
        public static final int cusfaultHBill$complaint_src=2131297252;
        public static final int cusfaultHBill$customer_type=2131297257;
        public static final int cusfaultHBill$list_ll=2131297253;
        public static final int cusfaultHBill$list_tv_dealCode=2131297251;
        public static final int cusfaultHBill$ly_bookBeginTime=2131297258;
        public static final int cusfaultHBill$ly_bookEndTime=2131297261;
        public static final int cusfaultHBill$repeat_fault_num=2131297262;
        public static final int cusfaultHBill$service_level=2131297259;
        public static final int cusfaultHBill$specialty_id=2131297260;
        public static final int cusfaultHBillList$btn_icBack=2131297250;
        public static final int cusfaultHBillList$tl_listitem=2131297249;

        public static final int custom_address=2131297551;
        public static final int custom_idcard=2131297546;
        public static final int custom_name=2131297545;
        public static final int custom_tel1=2131297547;
        public static final int custom_tel2=2131297548;
        public static final int datepicker=2131298011;
        public static final int delphotoBtn=2131296681;
        public static final int dispatchRate=2131296718;
        public static final int detail$GridView_toolbar=2131296835;

        public static final int deviceBill$bill_cao=2131297410;
        public static final int deviceBill$bill_ip=2131297406;
        public static final int deviceBill$bill_kuang=2131297408;
        public static final int deviceBill$bill_port=2131297412;
        public static final int deviceBill$btn_enter=2131297399;
        public static final int deviceBill$check_result=2131297414;
        public static final int deviceBill$iposs_cao=2131297411;
        public static final int deviceBill$iposs_ip=2131297407;
        public static final int deviceBill$iposs_kuang=2131297409;
        public static final int deviceBill$iposs_port=2131297413;
        public static final int deviceBill$linkMan_tv=2131297418;
        public static final int deviceBill$linkPhone_tv=2131297419;
        public static final int deviceBill$list_bt_revertBill=2131297398;
        public static final int deviceBill$list_ll=2131297391;
        public static final int deviceBill$list_tv_billSn=2131297388;
        public static final int deviceBill$list_tv_billStatusName=2131297393;
        public static final int deviceBill$list_tv_createTime=2131297395;
        public static final int deviceBill$list_tv_dealObjectGroupName=2131297394;
        public static final int deviceBill$list_tv_dealcode=2131297389;
        public static final int deviceBill$list_tv_projectName=2131297397;
        public static final int deviceBill$list_tv_projectNo=2131297396;
        public static final int deviceBill$list_tv_specialtyName=2131297392;
        public static final int deviceBill$list_tv_title=2131297390;
        public static final int deviceBill$params_type_sp=2131297401;
        public static final int deviceBill$params_value_tv=2131297402;
        public static final int deviceBill$remark_tv=2131297420;
        public static final int deviceBill$revert_bill_btn1=2131297403;
        public static final int deviceBill$revert_bill_btn2=2131297404;
        public static final int deviceBill$revert_bill_btn3=2131297417;
        public static final int deviceBill$revert_bill_btn4=2131297415;
        public static final int deviceBill$revert_bill_btn5=2131297416;
        public static final int deviceBill$revert_table_layout=2131297405;
        public static final int deviceBillList$btn_icBack=2131297387;

        public static final int deviceCheck$city_layout=2131296270;
        public static final int deviceCheck$userinfo_sp_nativenetid=2131296271;
        public static final int dialog_buttonBar=2131298018;
        public static final int dialog_layout=2131298015;
        public static final int dialog_loading=2131298030;
        public static final int dialog_scroll=2131298017;
        public static final int dialog_title=2131298016;
        public static final int dialog_title_self=2131296770;
        public static final int down_dbm$expe=2131297689;
        public static final int down_dbm$parameter=2131297688;

        public static final int drag_list=2131297421;
        public static final int drag_list_item_content=2131297423;
        public static final int drag_list_item_image=2131297424;
        public static final int drag_list_item_remark=2131297425;
        public static final int drag_list_item_text=2131297422;
        public static final int editText$shlmaterial_content=2131297602;
        public static final int editText1=2131296272;
        public static final int editText2=2131296277;
        public static final int editText3=2131296279;

        public static final int end=2131296886;
        public static final int endImg=2131296887;
        public static final int endLabel=2131296888;
        public static final int epon$fault_result=2131297675;

        public static final int epon$fault_result2=2131297714;
        public static final int epon$oltip=2131297677;
        public static final int epon$oltname=2131297676;
        public static final int epon$ssrebuildbill=2131296455;
        public static final int epon_compare$sscheck=2131296496;
        public static final int epon_compare$ssrebuildbill=2131296497;
        public static final int epon_ss_compare=2131296454;

        public static final int dslam_down_speed=2131297724;
        public static final int dslam_ip=2131297717;
        public static final int dslam_mag_state=2131297722;
        public static final int dslam_portInfo=2131297718;
        public static final int dslam_run_state=2131297721;
        public static final int dslam_state=2131297719;
        public static final int dslam_up_speed=2131297723;


        public static final int epon_check_result=2131297713;
        public static final int epon_result=2131297725;
        public static final int et_adsl_wide_account=2131297768;
        public static final int et_business_number=2131297771;
        public static final int et_itv_number=2131297484;
        public static final int et_itv_password_tablerow = 2131297485;
        public static final int et_itv_password=2131297486;
        public static final int et_itv_password_tablerow2 = 2131297487;
        public static final int et_itv_password2=2131297488;
        public static final int et_wide_account=2131297765;

        public static final int exetSerBill$bill_btn_fee_calculate=2131296552;
        public static final int exetSerBill$bill_btn_fee_other=2131296553;
        public static final int exetSerBill$bill_btn_score=2131296555;
        public static final int exetSerBill$bill_et_fee_total=2131296551;
        public static final int exetSerBill$bill_layout_fault_cause=2131296543;

        public static final int exetSerBill$bill_rb_fc_no=2131296547;
        public static final int exetSerBill$bill_rb_fc_yes=2131296546;
        public static final int exetSerBill$bill_rg_fc_yesno=2131296545;
        public static final int exetSerBill$bill_tv_fault_cause=2131296544;
        public static final int exetSerBill$bill_tv_fee_total=2131296550;
        public static final int exetSerBill$bill_view_camera=2131296664;
        public static final int exetSerBill$info_bill_input=2131296663;
        public static final int exetSerBill$submit_exetSer_button=2131296666;
        public static final int exetend_service_button=2131296659;
        public static final int expandableListView=2131297527;
        public static final int extend$list_cb_sel=2131297432;
        public static final int extend$list_et_count=2131296669;
        public static final int extend$list_ll=2131297434;
        public static final int extend$list_tv_assgin_fee=2131297436;
        public static final int extend$list_tv_device_fee=2131297435;
        public static final int extend$list_tv_fee=2131296670;
        public static final int extend$list_tv_feeId=2131296667;
        public static final int extend$list_tv_feeName=2131296668;
        public static final int extend$list_tv_test_fee=2131297438;

        public static final int extend$list_tv_updoor_fee=2131297437;
        public static final int extend$presentDevice_label=2131297433;
        public static final int extend$query_btn_cancel = 2131297431;
        public static final int extend$query_btn_submit=2131297430;
        public static final int extend_mat_container=2131297429;
        public static final int extend_material_container=2131296549;
        public static final int extend_material_list_info=2131296665;

        public static final int faile_count=2131297501;
        public static final int fault_result=2131297716;
        public static final int flag=2131297544;
        public static final int flash_btn=2131297632;

        public static final int foldBtn=2131296403;
        public static final int footBtn=2131296863;
        public static final int fx_btn=2131297634;
        public static final int generalFlow$detail_tl_container=2131297439;
        public static final int generalFlow$detail_tv_billSn=2131297440;

        public static final int generalFlow$detail_tv_billStatusLabel=2131297444;
        public static final int generalFlow$detail_tv_bureauName=2131297443;
        public static final int generalFlow$detail_tv_createInfo=2131297455;
        public static final int generalFlow$detail_tv_createOper=2131297446;
        public static final int generalFlow$detail_tv_createTime=2131297447;

        public static final int generalFlow$detail_tv_dealCode=2131297441;
        public static final int generalFlow$detail_tv_deptName=2131297450;
        public static final int generalFlow$detail_tv_ifPdaName=2131297453;
        public static final int generalFlow$detail_tv_linkMan=2131297448;
        public static final int generalFlow$detail_tv_linkPhone = 2131297449;

        public static final int generalFlow$detail_tv_nativenetName=2131297442;
        public static final int generalFlow$detail_tv_relBillSn=2131297451;
        public static final int generalFlow$detail_tv_relSpecialtyName=2131297452;
        public static final int generalFlow$detail_tv_respPartyName=2131297454;
        public static final int generalFlow$detail_tv_taskStatusLabel=2131297445;

        public static final int generalflowBill$bill_revertReason=2131296671;
        public static final int generalflowBill$btn_enter=2131297474;
        public static final int generalflowBill$list_bt_acceptBill=2131297471;
        public static final int generalflowBill$list_bt_feedback=2131297473;
        public static final int generalflowBill$list_bt_revertBill=2131297472;
        public static final int generalflowBill$list_ll=2131297465;
        public static final int generalflowBill$list_tv_alarmTime=2131297458;
        public static final int generalflowBill$list_tv_billSn=2131297457;

        public static final int generalflowBill$list_tv_bureauName=2131297467;
        public static final int generalflowBill$list_tv_createTime=2131297468;
        public static final int generalflowBill$list_tv_dealCode=2131297466;
        public static final int generalflowBill$list_tv_hangUp=2131297460;
        public static final int generalflowBill$list_tv_linkMan=2131297469;
        public static final int generalflowBill$list_tv_linkPhone=2131297470;
        public static final int generalflowBill$list_tv_press=2131297463;
        public static final int generalflowBill$list_tv_timeout=2131297462;

        public static final int generalflowBill$list_tv_title=2131297464;
        public static final int generalflowBill$list_tv_warning=2131297461;
        public static final int generalflowBill$ly_state_btn_list=2131297459;
        public static final int generalflowBill$revert_revertInfo=2131296673;
        public static final int generalflowBill$revert_revertReason=2131296672;
        public static final int generalflowBillList$btn_icBack=2131297456;
        public static final int getBill=2131296866;
        public static final int getBill2BookImg=2131296869;
        public static final int getBill2PhotoImg=2131296873;
        public static final int getBillImg=2131296867;
        public static final int getBillLabel=2131296868;

        public static final int gridview=2131296889;
        public static final int hidden1=2131297101;
        public static final int hidden10=2131297128;
        public static final int hidden11=2131297131;

        public static final int hidden12=2131297134;
        public static final int hidden13=2131297137;
        public static final int hidden14=2131297140;
        public static final int hidden15=2131297143;
        public static final int hidden16=2131297146;
        public static final int hidden17=2131297149;
        public static final int hidden2=2131297104;

        public static final int hidden3=2131297107;
        public static final int hidden4=2131297110;
        public static final int hidden5=2131297113;
        public static final int hidden6=2131297116;
        public static final int hidden7=2131297119;
        public static final int hidden8=2131297122;
        public static final int hidden9=2131297125;
        public static final int hidden_all=2131296788;

        public static final int hidden_item1=2131297304;
        public static final int hidden_item10=2131297331;
        public static final int hidden_item10_value=2131297332;
        public static final int hidden_item1_value=2131297305;
        public static final int hidden_item11=2131297334;
        public static final int hidden_item11_value=2131297335;
        public static final int hidden_item12=2131297337;
        public static final int hidden_item12_value=2131297338;
        public static final int hidden_item13=2131297340;
        public static final int hidden_item13_value=2131297341;
        public static final int hidden_item14=2131297343;
        public static final int hidden_item14_value=2131297344;
        public static final int hidden_item15=2131297346;
        public static final int hidden_item15_value=2131297347;
        public static final int hidden_item16=2131297349;
        public static final int hidden_item16_value=2131297350;
        public static final int hidden_item17=2131297352;
        public static final int hidden_item17_value=2131297353;
        public static final int hidden_item2=2131297307;
        public static final int hidden_item2_value=2131297308;
        public static final int hidden_item3=2131297310;
        public static final int hidden_item3_value=2131297311;
        public static final int hidden_item4=2131297313;
        public static final int hidden_item4_value=2131297314;
        public static final int hidden_item5=2131297316;
        public static final int hidden_item5_value=2131297317;
        public static final int hidden_item6=2131297319;
        public static final int hidden_item6_value=2131297320;
        public static final int hidden_item7=2131297322;
        public static final int hidden_item7_value=2131297323;
        public static final int hidden_item8=2131297325;
        public static final int hidden_item8_value=2131297326;
        public static final int hidden_item9=2131297328;
        public static final int hidden_item9_value=2131297329;

        public static final int hidden_item_a1=2131297355;
        public static final int hidden_item_a10=2131297382;

        public static final int hidden_item_a10_value=2131297383;
        public static final int hidden_item_a1_value=2131297356;
        public static final int hidden_item_a2=2131297358;
        public static final int hidden_item_a2_value=2131297359;

        public static final int hidden_item_a3=2131297361;
        public static final int hidden_item_a3_value=2131297362;
        public static final int hidden_item_a4=2131297364;
        public static final int hidden_item_a4_value=2131297365;
        public static final int hidden_item_a5=2131297367;
        public static final int hidden_item_a5_value=2131297368;
        public static final int hidden_item_a6=2131297370;
        public static final int hidden_item_a6_value=2131297371;
        public static final int hidden_item_a7=2131297373;

        public static final int hidden_item_a7_value=2131297374;
        public static final int hidden_item_a8=2131297376;
        public static final int hidden_item_a8_value=2131297377;
        public static final int hidden_item_a9=2131297379;
        public static final int hidden_item_a9_value=2131297380;
        public static final int hide=2131296265;
        public static final int http_count=2131297504;
        public static final int idCard=2131296267;
        public static final int image2=2131297998;
        public static final int imageID=2131297997;
        public static final int imageLeft=2131298188;
        public static final int imageRight=2131298189;
        public static final int imageView1=2131296419;
        public static final int imgADSLIcon=2131296263;
        public static final int in_user_count=2131297503;
        public static final int index$btn_exit=2131298023;
        public static final int index$btn_logout=2131298022;
        public static final int info_text=2131298186;
        public static final int input_title=2131297426;

        public static final int input_value=2131297427;
        public static final int input_warn=2131297428;
        public static final int instructions=2131297985;
        public static final int ipEditText2=2131296273;
        public static final int ipEditText3=2131296274;
        public static final int ipEditText4=2131296275;
        public static final int iposs_content$loid=2131296499;
        public static final int iposs_content$loid$SS=2131296457;
        public static final int iposs_linearLayout=2131296495;
        public static final int isAutoLogin=2131298049;
        public static final int isOffline=2131298048;
        public static final int item_image=2131297525;
        public static final int item_text=2131297526;
        public static final int itms$userinfo_tl_container=2131296909;
        public static final int itmsBridgeToRoute$detail_tl_container=2131297014;
        public static final int itmsBridgeToRoute$detail_tv_FailureReason=2131297020;

        public static final int itmsBridgeToRoute$detail_tv_FailureReason_title=2131297019;
        public static final int itmsBridgeToRoute$detail_tv_SN=2131297018;
        public static final int itmsBridgeToRoute$detail_tv_SuccStatus=2131297016;
        public static final int itmsItmsBind$detail_tl_container=2131296929;
        public static final int itmsItmsBind$detail_tv_RstMsg=2131296931;
        public static final int itmsItmsBind_inf$title=2131296930;
        public static final int itms_bindinfo_DevSN=2131296462;
        public static final int itms_olt_result=2131296908;

        public static final int itms_op_alert=2131296502;
        public static final int itms_op_result=2131296467;
        public static final int itms_receive_result=2131296460;
        public static final int itms_sn=2131296461;
        public static final int itms_tel_terminalType=2131296463;

        public static final int itms_zx_op_result=2131296486;
        public static final int itmsbindinfo$detail_tl_container=2131296983;
        public static final int itmsbindinfo$detail_tv_BindType=2131296987;
        public static final int itmsbindinfo$detail_tv_DevModel=2131296990;
        public static final int itmsbindinfo$detail_tv_DevSN=2131296986;
        public static final int itmsbindinfo$detail_tv_HandwareVersion=2131296991;
        public static final int itmsbindinfo$detail_tv_SoftwareVersion=2131296992;
        public static final int itmsbindinfo$detail_tv_UserName=2131296985;
        public static final int itmsbindinfo$detail_tv_ip=2131296988;

        public static final int itmsbindinfo$detail_tv_vendor=2131296989;
        public static final int itmsbindinfo$title=2131296984;
        public static final int itmscontent$loid=2131296458;
        //定义ITMS 设备配置显示参数
        public static final int itmsdeviceconfig$all_ll_result=2131296994;
        public static final int itmsdeviceconfig$IPTV_tv_bindport=2131296997;
        public static final int itmsdeviceconfig$IPTV_tv_vlanid=2131296996;
        public static final int itmsdeviceconfig$Internet_tv_vlanid=2131296995;
        public static final int itmsdeviceconfig$VOIP_tv_vlanid=2131296998;
        public static final int itmsdeviceconfig$title = 2131296993;

        public static final int itmsdeviceconfig$fault_tv_result = 2131296999;

        public static final int itmsdevicepassword$detail_tl_container=2131297004;
        public static final int itmsdevicepassword$detail_tv_DevPwd=2131297006;
        public static final int itmsdevicepassword$title=2131297005;
        public static final int itmsdevonline$detail_tl_container=2131297007;
        public static final int itmsdevonline$detail_tv_OnlineStatusName=2131297009;
        public static final int itmsdevonline$detail_tv_OnlineStatusTitle=2131297008;
        public static final int itmsdevonline$title=2131296562;
        public static final int itmsitmsBridgeToRoute_SN_title=2131297017;
        public static final int itmsitmsBridgeToRoute_info$title=2131297015;
        public static final int itmsitmsRelease$detail_tl_container=2131297029;
        public static final int itmsitmsRelease$detail_tv_RstMsg=2131297031;
        public static final int itmsitmsRelease_inf$title=2131297030;
        public static final int itmsservicedone$detail_tl_container=2131296938;
        public static final int itmsservicedone$detail_tv_RstMsg=2131296940;
        public static final int itmsservicedone_inf$title=2131296939;
        public static final int itv_account=2131297516;
        public static final int itv_acessType=2131297515;
        public static final int itv_avg_df=2131297497;
        public static final int itv_bus_number=2131297521;
        public static final int itv_conf_result=2131297514;

        public static final int itv_conform_address=2131297522;
        public static final int itv_desc=2131297475;
        public static final int itv_dns=2131297520;
        public static final int itv_gateway=2131297519;
        public static final int itv_ip_address=2131297517;
        public static final int itv_lostPkg=2131297492;
        public static final int itv_lost_rate=2131297493;
        public static final int itv_max_df=2131297496;
        public static final int itv_media_lost_rate=2131297494;
        public static final int itv_min_df=2131297495;
        public static final int itv_net_acceptpack=2131297491;
        public static final int itv_net_result=2131297490;
        public static final int itv_number_label=2131297483;
        public static final int itv_subnet_mask=2131297518;
        public static final int itv_updateBut = 2131297513;
        public static final int itv_vedio_result=2131297505;
        public static final int itv_vedio_show=2131297507;
        public static final int itv_vedio_zs=2131297506;
        public static final int itvunit$operationtype=2131297482;
        public static final int itvunit$submit=2131297489;
        public static final int itvuserinf$detail_itv_container=2131297176;

        public static final int itvuserinf$detail_tl_container=2131297032;
        public static final int itvuserinf$detail_tv_activation=2131297037;
        public static final int itvuserinf$detail_tv_areaName=2131297034;
        public static final int itvuserinf$detail_tv_bindattr=2131297046;
        public static final int itvuserinf$detail_tv_bindtypeName=2131297047;
        public static final int itvuserinf$detail_tv_createTime=2131297038;
        public static final int itvuserinf$detail_tv_currentation=2131297043;
        public static final int itvuserinf$detail_tv_downbandwidth=2131297049;
        public static final int itvuserinf$detail_tv_expireTime=2131297039;
        public static final int itvuserinf$detail_tv_limitation=2131297042;
        public static final int itvuserinf$detail_tv_radiusAccount=2131297036;
        public static final int itvuserinf$detail_tv_radiusAccountIp=2131297045;
        public static final int itvuserinf$detail_tv_stbID=2131297044;
        public static final int itvuserinf$detail_tv_terminalCount=2131297041;
        public static final int itvuserinf$detail_tv_upbandwidth=2131297048;
        public static final int itvuserinf$detail_tv_userAgent=2131297040;
        public static final int itvuserinf$detail_tv_userState=2131297035;

        public static final int itvuserinf$title=2131297033;
        public static final int ivMenuBackground=2131296697;
        public static final int ivNextButton=2131296696;
        public static final int ivPreviousButton=2131296695;
        public static final int latitude_text=2131296676;
        public static final int layout=2131298177;
        public static final int layout_013=2131296413;
        public static final int layout_takephoto=2131296649;
        public static final int lblNetType=2131296256;
        public static final int lblSSID=2131296257;
        public static final int lblState=2131296258;
        public static final int light_length=2131297741;
        public static final int linear=2131296679;
        public static final int linearLayout01=2131296692;
        public static final int linearLayoutContent=2131296698;

    }
}
