package com.JalriTix.SpaceExplorerPro;

public final class R {
    public static final class array {
        public static final int CamArotate_Type=0x7f040002;
        public static final int CamArotate_Values=0x7f040003;
        public static final int CamFX_Type=0x7f040016;
        public static final int CamFX_Values=0x7f040017;
        public static final int CamSpeed_Type=0x7f040004;
        public static final int CamSpeed_Values=0x7f040005;
        public static final int CamTarget_Type=0x7f040014;
        public static final int CamTarget_Values=0x7f040015;
        public static final int LookAt_Type=0x7f04000a;
        public static final int LookAt_Values=0x7f04000b;
        public static final int Nebula_Type=0x7f040006;
        public static final int Nebula_Values=0x7f040007;
        public static final int Planets_Type=0x7f04000e;
        public static final int Planets_Values=0x7f04000f;
        public static final int Render_Type=0x7f040000;
        public static final int Render_Values=0x7f040001;
        public static final int Ship_Type=0x7f04000c;
        public static final int Ship_Values=0x7f04000d;
        public static final int Star_Type=0x7f040008;
        public static final int Star_Values=0x7f040009;
        public static final int Tex_Type=0x7f040010;
        public static final int Tex_Values=0x7f040011;
        public static final int Zoom_Type=0x7f040012;
        public static final int Zoom_Values=0x7f040013;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int About=0x7f050034;
        public static final int About1=0x7f050035;
        public static final int CamArotate_Models=0x7f050024;
        public static final int CamArotate_Summary=0x7f050023;
        public static final int CamArotate_Title=0x7f050022;
        public static final int CamFX_Models=0x7f05002d;
        public static final int CamFX_Summary=0x7f05002c;
        public static final int CamFX_Title=0x7f05002b;
        public static final int CamSpeed_Models=0x7f05002a;
        public static final int CamSpeed_Summary=0x7f050029;
        public static final int CamSpeed_Title=0x7f050028;
        public static final int CamTarget_Models=0x7f050027;
        public static final int CamTarget_Summary=0x7f050026;
        public static final int CamTarget_Title=0x7f050025;
        public static final int Cam_settings=0x7f050021;
        public static final int LookAt_Models=0x7f050012;
        public static final int LookAt_Summary=0x7f050011;
        public static final int LookAt_Title=0x7f050010;
        public static final int LookAt_settings=0x7f05000f;
        public static final int Name=0x7f050033;
        public static final int Nebula_Models=0x7f05001a;
        public static final int Nebula_Summary=0x7f050019;
        public static final int Nebula_Title=0x7f050018;
        public static final int Nebula_settings=0x7f050017;
        public static final int Particle_Summary=0x7f050020;
        public static final int Particle_Title=0x7f05001f;
        public static final int Planet_Models=0x7f050016;
        public static final int Planet_Summary=0x7f050015;
        public static final int Planet_Title=0x7f050014;
        public static final int Planet_settings=0x7f050013;
        public static final int Preference1_settings=0x7f05000b;
        public static final int Render_Models=0x7f05000a;
        public static final int Render_Summary=0x7f050009;
        public static final int Render_Title=0x7f050008;
        public static final int Render_settings=0x7f050007;
        public static final int Ship_Models=0x7f05000e;
        public static final int Ship_Summary=0x7f05000d;
        public static final int Ship_Title=0x7f05000c;
        public static final int Star_Models=0x7f05001e;
        public static final int Star_Summary=0x7f05001d;
        public static final int Star_Title=0x7f05001c;
        public static final int Star_settings=0x7f05001b;
        public static final int app_description=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int doubleTapSummary=0x7f050004;
        public static final int doubleTapTitle=0x7f050003;
        public static final int linkSummary1=0x7f050030;
        public static final int linkSummary2=0x7f050032;
        public static final int linkTitle1=0x7f05002f;
        public static final int linkTitle2=0x7f050031;
        public static final int links=0x7f05002e;
        public static final int simulateSwipeSummary=0x7f050006;
        public static final int simulateSwipeTitle=0x7f050005;
        public static final int wallpaper_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f030000;
        public static final int wallpaper_settings=0x7f030001;
    }
}
