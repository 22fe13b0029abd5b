package com.dradatro;

public final class R {

    public static final class anim {
        public static final int popup_anim_in = 0x7f040000;
        public static final int popup_anim_out = 0x7f040001;
        public static final int push_left_in = 0x7f040002;
        public static final int push_left_out = 0x7f040003;
        public static final int push_right_in = 0x7f040004;
        public static final int push_right_out = 0x7f040005;
        public static final int push_up_in = 0x7f040006;
        public static final int push_up_out = 0x7f040007;
        public static final int sys_ani_loading = 0x7f040008;
        public static final int sys_ani_running = 0x7f040009;
    }

    public static final class array {
        public static final int agent_bill_sort_items = 0x7f060022;
        public static final int agent_bill_workType_items = 0x7f060023;
        public static final int agent_bill_repairProp_items = 0x7f060024;
        public static final int agent_bill_repairType_items = 0x7f060025;
        public static final int agent_bill_prjType_items = 0x7f060026;
        public static final int sys_ip_address_name = 0x7f060000;
        public static final int sys_ip_address = 0x7f060001;
        public static final int sys_log_keep_day = 0x7f060002;
        public static final int sys_log_keep_dayvalues = 0x7f060003;
        public static final int sys_log_keep_grade = 0x7f060004;
        public static final int sys_log_keep_gradevalues = 0x7f060005;
        public static final int sys_pushrate_entries = 0x7f060006;
        public static final int sys_pushrate_entryValues = 0x7f060007;
        public static final int cus_bill_sort_items = 0x7f060008;
        public static final int net_bill_sort_items = 0x7f06000a;
        public static final int open_bill_sort_items = 0x7f060009;
        public static final int cus_bill_requestType = 0x7f06001a;
        public static final int openb_ill_requestType = 0x7f06001b;
        public static final int num_type = 0x7f060019;
        public static final int net_type = 0x7f060018;
        public static final int test_config_type = 0x7f060027;
        public static final int mon_bill_requestType = 0x7f060028;
        public static final int mon_bill_suspendCode = 0x7f060029;
        public static final int revert_sp_cause = 0x7f06002a;
        public static final int revert_sp_faultReason = 0x7f06002b;
        public static final int mon_bill_search_taskStatus = 0x7f06002c;
        public static final int mon_bill_search_alarmStatus = 0x7f06002d;
        public static final int gf_bill_sort_items = 0x7f06002f;
        public static final int gf_bill_search_taskStatus = 0x7f060030;

        public static final int cus_bill_circuit = 0x7f060031;
        public static final int net_bill_circuit = 0x7f060032;
        public static final int ne_action_type_method = 0x7f06000b;
        public static final int nativeNet = 0x7f06000c;
        public static final int nativeNetValue = 0x7f06000d;
        public static final int areaID = 0x7f06000e;
        public static final int nativeNet_CODE = 0x7f06000f;
        public static final int areaName = 0x7f060010;
        public static final int complex_searchInf = 0x7f060011;
        public static final int complex_account_operation = 0x7f060012;
        public static final int complex_equipment_operation = 0x7f060013;
        public static final int voiceChangeLine_isCompletedArray = 0x7f060014;
        public static final int voiceChangeLine_changeTypeArray = 0x7f060015;
        public static final int voiceChangeLine_changeReasonArray = 0x7f060016;
        public static final int voiceChangeLine_localLANArray = 0x7f060017;
        public static final int materia_comsumable = 0x7f06001c;
        public static final int materia_recycle = 0x7f06001d;
        public static final int materia_useQulity = 0x7f06001e;
        public static final int bill_suspendCode = 0x7f06001f;
        public static final int bbs_topicType = 0x7f060020;
        public static final int bill_flow = 0x7f060021;
        public static final int sa_bill_revert_dispInaccuratereason = 0x7f06002e;
    }

    public static final class attr {
        public static final int titleValue = 0x7f010000;
        public static final int textColor = 0x7f010001;
        public static final int textSize = 0x7f010002;
        public static final int textValue = 0x7f010003;
        public static final int warnValue = 0x7f010004;
        public static final int valueType = 0x7f010006;
        public static final int errorValue = 0x7f010007;
        public static final int show = 0x7f010005;
    }

    public static final class color {
        public static final int view_sub_list_bg = 0x7f070000;
        public static final int mainBg = 0x7f070002;
        public static final int trans = 0x7f070001;
        public static final int viewBillBg = 0x7f070003;
        public static final int view_title = 0x7f070004;
        public static final int view_value = 0x7f070005;
        public static final int white = 0x7f070006;
        public static final int orange = 0x7f070008;
        public static final int red = 0x7f07000a;
        public static final int green = 0x7f070007;
        public static final int text_color_category_brown = 0x7f07000b;
        public static final int yellow = 0x7f070009;
    }

    public static final class dimen {
        public static final int button_height = 0x7f080000;
        public static final int bottom_tab_font_size = 0x7f080001;
        public static final int bottom_tab_padding_drawable = 0x7f080003;
        public static final int bottom_tab_padding_up = 0x7f080002;
        public static final int sta_height = 0x7f080006;
        public static final int title_height = 0x7f08000c;
        public static final int log_margin_top = 0x7f08000e;
        public static final int new_blog_size = 0x7f08000d;
        public static final int widget_logo_size = 0x7f08000b;
        public static final int switch_logo_bottom_padding = 0x7f080004;
        public static final int widget_height = 0x7f080005;
        public static final int widget_content_margin_left = 0x7f08000a;
        public static final int widget_content_margin_top = 0x7f080009;
        public static final int widget_write_margin_left = 0x7f080008;
        public static final int widget_write_margin_top = 0x7f080007;
    }

}
