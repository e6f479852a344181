package com.garsalor.strokelayout;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 2131886217;
  }

  public static final class attr {
    private attr() {
    }

    public static final int clip_background = 2130969067;

    public static final int round_as_circle = 2130970301;

    public static final int round_corner = 2130970302;

    public static final int round_corner_bottom_left = 2130970303;

    public static final int round_corner_bottom_right = 2130970304;

    public static final int round_corner_top_left = 2130970305;

    public static final int round_corner_top_right = 2130970306;

    public static final int stroke_color = 2130970500;

    public static final int stroke_width = 2130970501;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] Attrs = new int[] {
      2130969067,
      2130970301,
      2130970302,
      2130970303,
      2130970304,
      2130970305,
      2130970306,
      2130970500,
      2130970501
    };

    public static final int Attrs_clip_background = 0;

    public static final int Attrs_round_as_circle = 1;

    public static final int Attrs_round_corner = 2;

    public static final int Attrs_round_corner_bottom_left = 3;

    public static final int Attrs_round_corner_bottom_right = 4;

    public static final int Attrs_round_corner_top_left = 5;

    public static final int Attrs_round_corner_top_right = 6;

    public static final int Attrs_stroke_color = 7;

    public static final int Attrs_stroke_width = 8;

    public static final int[] CircleImageView = new int[] {
      2130968946,
      2130968947,
      2130968948,
      2130969061,
      2130969062,
      2130969063,
      2130969064,
      2130969065,
      2130969067,
      2130970301,
      2130970302,
      2130970303,
      2130970304,
      2130970305,
      2130970306,
      2130970500,
      2130970501
    };

    public static final int CircleImageView_border_color = 0;

    public static final int CircleImageView_border_radius = 1;

    public static final int CircleImageView_border_width = 2;

    public static final int CircleImageView_civ_border_color = 3;

    public static final int CircleImageView_civ_border_overlay = 4;

    public static final int CircleImageView_civ_border_width = 5;

    public static final int CircleImageView_civ_circle_background_color = 6;

    public static final int CircleImageView_civ_fill_color = 7;

    public static final int CircleImageView_clip_background = 8;

    public static final int CircleImageView_round_as_circle = 9;

    public static final int CircleImageView_round_corner = 10;

    public static final int CircleImageView_round_corner_bottom_left = 11;

    public static final int CircleImageView_round_corner_bottom_right = 12;

    public static final int CircleImageView_round_corner_top_left = 13;

    public static final int CircleImageView_round_corner_top_right = 14;

    public static final int CircleImageView_stroke_color = 15;

    public static final int CircleImageView_stroke_width = 16;

    public static final int[] StrokeLayout = new int[] {
      2130969067,
      2130970301,
      2130970302,
      2130970303,
      2130970304,
      2130970305,
      2130970306,
      2130970500,
      2130970501
    };

    public static final int StrokeLayout_clip_background = 0;

    public static final int StrokeLayout_round_as_circle = 1;

    public static final int StrokeLayout_round_corner = 2;

    public static final int StrokeLayout_round_corner_bottom_left = 3;

    public static final int StrokeLayout_round_corner_bottom_right = 4;

    public static final int StrokeLayout_round_corner_top_left = 5;

    public static final int StrokeLayout_round_corner_top_right = 6;

    public static final int StrokeLayout_stroke_color = 7;

    public static final int StrokeLayout_stroke_width = 8;
  }
}
