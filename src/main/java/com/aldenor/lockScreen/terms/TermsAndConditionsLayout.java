/*
 * Builds the full-screen terms-and-conditions view in code. The view is a dark RelativeLayout
 * holding an app-name and logo header, a separator, a vertical block and a footer. The block holds
 * a subtitle, a scrolling message, a bottom text and more separators; the footer holds accept and
 * skip image buttons. One shared instance keeps the display metrics and the created views in
 * public fields, so callers can fill in text and attach click handlers after createView returns.
 * Every pixel size is derived from design units scaled against the visible screen height, so
 * initDisplayInfo must run before any conversion, and createView calls it first.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class TermsAndConditionsLayout {
	 
	 /**
	  * The single shared object, assigned both by instance() and by the private constructor.
	  */
	 private static TermsAndConditionsLayout instance;

	 /**
	  * Ids given to the created views so RelativeLayout rules such as ABOVE and BELOW can refer to
	  * siblings; they need to stay distinct within one layout.
	  */
	 private final int TXT_TITLE_ID =1000;
	 private final int SETTINGS_SUBTITLE_ID =1002;
	 private final int FEATURE_ONE_ID=1007;
	 private final int MESSAGE_ID=1008;
	 private final int VIEW_ID=1011;
	 private final int APP_NAME_ID=1012;
	 private static final int ICON_LOGO=1013;
	 private static final int TOP_ID = 1014;
	 private static final int LOGO_RL_ID = 1015;
	 private final int BTN_OK_ID=1016;
	 private final int BTN_CANCEL_ID=1017;
	 
	 /**
	  * Hex color strings, parsed by Color.parseColor at each use.
	  */
	 public  static final String TERMS_BACKGROUND = "#131313";
	 public  static final String TERMS_SEPARATOR = "#414141";
	 
	 /**
	  * These views are null until createView runs; afterwards callers reach them here to set text,
	  * images and listeners.
	  */
	 public TextView mTermsTxtx;
	 public TextView mSettingsSubTitle;
	 public  ImageView mBtnOk;
	 public ImageView mBtnCancel;
	 public  TextView message;
	 public TextView bottom;
	 public TextView mAppName;
	 public ImageView mLogoApp;
	 
	 private RelativeLayout root;
	 private RelativeLayout container;
	 private LinearLayout content;

	 private ScrollView scrollableMessage;
	 
	 /**
	  * Portrait pixel size: mWidth holds the smaller side of the display and mHeight the larger,
	  * whichever orientation the display reports.
	  */
	 public int mWidth;
	 public int mHeight;
	 
	 private float mDensity;
	 /**
	  * The larger side minus an estimated 25 dp status bar; both dimension conversions scale
	  * against this value.
	  */
	 private int mVisibleHeight;
	 
	 private TermsAndConditionsLayout() {
		 instance = this;
	 }

	 /**
	  * Lazily creates the one instance; synchronized so that threads calling it at the same time
	  * get the same object.
	  */
	 public static synchronized TermsAndConditionsLayout instance() {
		 if (instance == null) 
			 instance = new TermsAndConditionsLayout();	 
		 return instance;
	 }
	 
	 public static void ApplySeperator(View sperator){ sperator.setBackgroundColor(Color.parseColor(TERMS_SEPARATOR));}
	 
	 /**
	  * Also replaces the view's layout params with WRAP_CONTENT RelativeLayout params, so any
	  * params set before this call are lost; callers set their own params after calling it.
	  */
	 public static void ApplyTextWhite(TextView textView, int textSize){
			RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize );
			textView.setLayoutParams(textViewLayoutParams);	 
	}
	 
	 /**
	  * With keepAspectRatio, passing -1 for one side derives that side from the other. When both
	  * sides are given, the bitmap is fitted inside that box by shrinking whichever side would
	  * overflow. A null bitmap, a non-positive target or an empty source is returned unchanged.
	  */
	 public static Bitmap scaleBitmap(Bitmap bitmapOrg, float dstWidth, float dstHeight, boolean keepAspectRatio) {
			if (bitmapOrg == null){	return bitmapOrg;}
		
			// Example: a 100x50 source with width 204 and height -1 gives factor 2.04 and height
			// 102.
			if (keepAspectRatio && dstHeight == -1){// calculate height in order to keep bitmap's aspect ratio   			
				float factorWidth = dstWidth / bitmapOrg.getWidth();
				dstHeight = factorWidth * bitmapOrg.getHeight();
			}
			if (keepAspectRatio && dstWidth == -1){// calculate width in order to keep bitmap's aspect ratio   			
				float factorHeidth = dstHeight / bitmapOrg.getHeight();
				dstWidth = factorHeidth * bitmapOrg.getWidth();
			}
			// Catches targets still at -1, for example both sides -1, or a -1 with keepAspectRatio
			// false; the source is returned unscaled.
			if (dstHeight <= 0 || dstWidth <= 0 )
				return bitmapOrg;
			
			float scaledWidth = bitmapOrg.getWidth();
			float scaledHeight = bitmapOrg.getHeight();
			
			if (scaledWidth <= 0 || scaledHeight <= 0)
				return bitmapOrg;
	   
			if (keepAspectRatio) {	// keep bitmap's aspect ratio
				float aspectRatio = scaledWidth / scaledHeight;
				float dstAspectRatio =dstWidth / dstHeight;
				// Example: 100x50 (ratio 2) into 204x69 (ratio about 2.96). The source is
				// relatively narrower, so the width shrinks to 2 * 69 = 138 and the result is
				// 138x69.
				if (aspectRatio > dstAspectRatio) {
					dstHeight = dstWidth / aspectRatio;
					} else {
						dstWidth = aspectRatio * dstHeight;
					}
			}
	   
	  
			float scaleWidth = dstWidth / scaledWidth;
			float scaleHeight = dstHeight / scaledHeight;
	   

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
	 

			// The matrix is applied to the whole source region, so the new bitmap comes out at the
			// target size; the final true turns on filtering while scaling.
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, (int) scaledWidth, (int) scaledHeight, matrix, true);
			return resizedBitmap;
	}
	 
	 /**
	  * A BitmapDrawable hands back the bitmap it already holds. Any other drawable is drawn onto a
	  * new ARGB_8888 bitmap of its intrinsic size.
	  */
	 public static Bitmap createBitmapFromDrawable(Drawable drawable) {
			if (drawable == null)
				return null;
			
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				return bitmapDrawable.getBitmap();
			}
			
			Bitmap bitmap;
			int width = drawable.getIntrinsicWidth();
			// Drawables without an intrinsic size report -1 (a plain color drawable, for one);
			// they fall back to 1 pixel because a bitmap needs positive dimensions.
			if ( width <= 0 )
				width = 1;
			int height = drawable.getIntrinsicHeight();
			if (height <= 0)
				height = 1;
			
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	 
			Canvas canvas = new Canvas(bitmap);
			// The bounds must cover the canvas or the drawable draws at its old bounds; this call
			// changes the drawable's own bounds.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			
			return bitmap;
	}
	 
	 public static Bitmap drawableToScaledBitmap(Drawable drawable, float dstWidth, float dstHeight, boolean keepAspectRatio) {
			Bitmap bitmap = createBitmapFromDrawable(drawable);
			return scaleBitmap(bitmap, dstWidth, dstHeight, keepAspectRatio);
	}

	/**
	 * Example: 1080x1920 at density 3 gives a status bar of ceil(75) = 75 and mVisibleHeight 1845.
	 * A display reporting 1920x1080 gives the same values because of the swap below.
	 */
	public void initDisplayInfo(Context context) {
		 DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			
			mWidth = width;
			mHeight = height;
			
			// Handle case of devices that report landscape dimensions
			if (height < width) {
				mWidth = height;
				mHeight = width;
			}
			
			mDensity = displaymetrics.density;
			// A 25 dp status bar converted to pixels and rounded up; density 1.5 gives ceil(37.5)
			// = 38.
			int statusbarResoultion = (int)Math.ceil(25 * mDensity);
			
			mVisibleHeight = mHeight - statusbarResoultion;
	}            
	 
	/**
	 * Maps a value laid out for a 762-unit-tall design onto mVisibleHeight. Example: 20 with 1845
	 * visible pixels gives 20 / 762 * 1845 = 48.4, truncated to 48. Zero returns 0 early, and
	 * truncation can turn small values into 0.
	 */
	public int convertDimensionToDeviceVertical(float dimension) {
			if (dimension == 0)
				return 0;
			
			float dimensionAsPercentOfBaseResolution = dimension/762.f;
			return (int)(dimensionAsPercentOfBaseResolution * mVisibleHeight);	 
	}
	
	/**
	 * Divides by a 480-unit base but multiplies by mVisibleHeight, so results grow with screen
	 * height. Example: 80 with 1845 visible pixels gives 307.
	 */
	public int convertDimensionToDeviceHorizontal(float dimension) {
		if (dimension == 0)
			return 0;
		
		float dimensionAsPercentOfBaseResolution = dimension/480.f;
		return (int)(dimensionAsPercentOfBaseResolution * mVisibleHeight);        
	}
	
	/**
	 * Builds the tree top-down and returns root, which is also added to container; getRoot and
	 * getContainer both return that container. Each call replaces every view held in the fields of
	 * the shared instance.
	 */
	public View createView(Context context) {
			// Must come first: every convertDimension call below reads mVisibleHeight.
			initDisplayInfo(context);
			
			container = new RelativeLayout(context);			
			RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			RelativeLayout topReletiveLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams topReletiveLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			topReletiveLayout.setLayoutParams(topReletiveLayoutParams);
			
			container.setBackgroundColor(Color.parseColor(TERMS_BACKGROUND));
			container.setLayoutParams(containerLayoutParams);
			container.setGravity(Gravity.CENTER);
			
			 root = new RelativeLayout(context);			
			 // Root is exactly the visible height tall and fills the width.
			 RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mVisibleHeight);
			 

			 root.setGravity(Gravity.CENTER);
			 root.setBackgroundColor(Color.parseColor(TERMS_BACKGROUND));
			 root.setPadding(0, convertDimensionToDeviceVertical(20), 0, convertDimensionToDeviceVertical(20));
			 
			 root.setLayoutParams(rootParams);
			 
			 RelativeLayout appNameRL = new RelativeLayout(context);
			 RelativeLayout logoAppRL = new RelativeLayout(context);
			 logoAppRL.setId(LOGO_RL_ID);
			 RelativeLayout.LayoutParams paramsAppLogoRL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			 appNameRL.setPadding(convertDimensionToDeviceHorizontal(5), convertDimensionToDeviceVertical(0), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(10));
			 appNameRL.setLayoutParams(paramsAppLogoRL);
			 logoAppRL.setPadding(convertDimensionToDeviceHorizontal(5),convertDimensionToDeviceVertical(5), convertDimensionToDeviceHorizontal(5), convertDimensionToDeviceVertical(0));
			 
			 mAppName = new TextView(context);
			 mAppName.setId(APP_NAME_ID);
		
			 
			 mLogoApp = new ImageView(context);
			 mLogoApp.setId(ICON_LOGO);
			 logoAppRL.addView(mLogoApp);
			 
			 topReletiveLayout.setId(TOP_ID);
			 // The logo box is 50 by 50 design units, using the vertical conversion on both sides
			 // so it stays square.
			 topReletiveLayout.addView(logoAppRL,new RelativeLayout.LayoutParams(convertDimensionToDeviceVertical(50),convertDimensionToDeviceVertical(50)));
			 
			 RelativeLayout.LayoutParams  iconLogoAppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);			 
			 View seperator = new View(context);
			 seperator.setId(VIEW_ID);
			 iconLogoAppParams.addRule(RelativeLayout.ALIGN_TOP);
			 iconLogoAppParams.addRule(RelativeLayout.ABOVE, VIEW_ID);
			 iconLogoAppParams.addRule(RelativeLayout.LEFT_OF, TOP_ID);
			 mLogoApp.setLayoutParams(iconLogoAppParams);

			 
			
			 mAppName = new TextView(context);		 
			 mAppName.setId(APP_NAME_ID);
			 
			 mAppName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,getTermsAppNameFontSize());
			 mAppName.setTextColor(Color.WHITE);
			 mAppName.setMaxLines(1);
			 RelativeLayout.LayoutParams paramsAppName = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			 paramsAppName.setMargins(convertDimensionToDeviceHorizontal(40), convertDimensionToDeviceVertical(10),convertDimensionToDeviceHorizontal(10),convertDimensionToDeviceVertical(0));
			 mAppName.setLayoutParams(paramsAppName);
			 appNameRL.addView(mAppName);
			 topReletiveLayout.addView(appNameRL);

			 
			 mAppName.setPadding(convertDimensionToDeviceHorizontal(13),convertDimensionToDeviceVertical(0), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(10));
			 mTermsTxtx = new TextView(context);		 
			 mTermsTxtx.setId(TXT_TITLE_ID);
			 
			 mTermsTxtx.setTextSize(TypedValue.COMPLEX_UNIT_DIP,getTermsTitle());
			 mTermsTxtx.setTextColor(Color.WHITE);
			 mTermsTxtx.setTypeface(null,Typeface.NORMAL);
			 mTermsTxtx.setPadding(convertDimensionToDeviceHorizontal(10), convertDimensionToDeviceVertical(0), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(0));
			 
			 RelativeLayout.LayoutParams paramsTerms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 paramsTerms.setMargins(convertDimensionToDeviceHorizontal(100), convertDimensionToDeviceVertical(65),convertDimensionToDeviceHorizontal(13),convertDimensionToDeviceVertical(13));
			 
		
			 paramsTerms.addRule(RelativeLayout.ABOVE, VIEW_ID);
			 
			 mTermsTxtx.setLayoutParams(paramsTerms);
			 
			 root.addView(topReletiveLayout);

			 RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, convertDimensionToDeviceVertical(2) );
			 paramsView.addRule(RelativeLayout.ABOVE, FEATURE_ONE_ID);
			 paramsView.addRule(RelativeLayout.BELOW, TXT_TITLE_ID);
			 paramsView.setMargins(convertDimensionToDeviceHorizontal(0),convertDimensionToDeviceVertical(60),convertDimensionToDeviceHorizontal(0),convertDimensionToDeviceVertical(0));
			 seperator.setBackgroundColor(Color.parseColor(TERMS_SEPARATOR));
			 seperator.setLayoutParams(paramsView);
		
			 root.addView(seperator);
			 
			 mSettingsSubTitle = new TextView(context); 
			 mSettingsSubTitle.setId(SETTINGS_SUBTITLE_ID);
			 ApplyTextWhite(mSettingsSubTitle, getTermsFeature());
			 mSettingsSubTitle.setTypeface(null, Typeface.BOLD);
			 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 params.addRule(RelativeLayout.CENTER_IN_PARENT);
			 mSettingsSubTitle.setLayoutParams(params);
			 
			 View sperator = new View(context);
			 ApplySeperator(sperator);

			 
			 RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			 rlParams.addRule(RelativeLayout.BELOW, logoAppRL.getId());
			 sperator.setLayoutParams(rlParams);
			 sperator.setPadding(convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(15), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(80));


			 // Order matters here. buildMessage creates message before buildScrollableMessage
			 // wraps it. The subtitle, scroll view and bottom text must all exist before
			 // buildContent adds them.
			 buildMessage(context);
			 buildScrollableMessage(context);
			 
			 bottom  =new TextView(context); 
			 ApplyTextWhite(bottom,getTermsBottom());

			 RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 bottomParams.setMargins(convertDimensionToDeviceHorizontal(5),convertDimensionToDeviceVertical(5),convertDimensionToDeviceHorizontal(5),convertDimensionToDeviceVertical(0));
			 bottom.setLayoutParams(bottomParams);
			 mSettingsSubTitle.setPadding(convertDimensionToDeviceHorizontal(5),convertDimensionToDeviceVertical(20), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(0));

			 buildContent(context);
			 // Root receives its children in this order: header, separator, content, then footer.
			 root.addView(content);
			 
			 View footerLayoutRoot =createFooterForTerms(context);
			 
			 root.addView(footerLayoutRoot);

			 container.addView(root);

			 return root;
	}
	
	private void buildScrollableMessage(Context context) {
		// The message scrolls inside a box 450 vertical design units tall; the params are
		// LinearLayout params because the parent is the vertical content layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,convertDimensionToDeviceVertical(450));
		scrollableMessage = new ScrollView(context);
		scrollableMessage.setLayoutParams(params);
		// A ScrollView takes a single direct child, so the message TextView fills that slot.
		scrollableMessage.addView(message);
	}

	private void buildMessage(Context context) {
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		messageParams.addRule(RelativeLayout.BELOW, FEATURE_ONE_ID );

		message = new TextView(context);

		ApplyTextWhite(message,getTermsFeature());
		message.setId(MESSAGE_ID);
		message.setPadding(convertDimensionToDeviceHorizontal(5), convertDimensionToDeviceVertical(10), convertDimensionToDeviceHorizontal(0), convertDimensionToDeviceVertical(0));
	}

	/**
	 * Stacks the subtitle, the scrolling message, a separator, the bottom text and another
	 * separator vertically, below the first separator. These two separators are 2 raw pixels tall,
	 * not converted.
	 */
	private void buildContent(Context context) {
		View secondSeparator = new View(context);
		ApplySeperator(secondSeparator);
		RelativeLayout.LayoutParams secondSeperatorParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		secondSeparator.setLayoutParams(secondSeperatorParams);
		
		View thirdSeperator = new View(context);
		ApplySeperator(thirdSeperator);
		RelativeLayout.LayoutParams thirdSeperatorParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		secondSeparator.setLayoutParams(secondSeperatorParams);
		thirdSeperator.setLayoutParams(thirdSeperatorParams);
		
		 content = new LinearLayout(context);
		 content.setOrientation(LinearLayout.VERTICAL);
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 params.addRule(RelativeLayout.BELOW, VIEW_ID);
		 content.setLayoutParams(params);
		 content.addView(mSettingsSubTitle);
		 content.addView(scrollableMessage);
		 content.addView(secondSeparator);
		 content.addView(bottom);
		 content.addView(thirdSeperator);
		
	
	}
	
	/**
	 * Both buttons must exist before the container is built, because it adds mBtnOk and then
	 * mBtnCancel, left to right.
	 */
	public View createFooterForTerms(Context context) {

			buildOkButton(context);
			buildCancelButton(context);

	        return buildButtonsContainer(context);
	}

	private LinearLayout buildButtonsContainer(Context context) {
		 LinearLayout view = new LinearLayout(context);
		 // The footer is pinned to the bottom of root; its height is the horizontal conversion of
		 // 80 units.
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, convertDimensionToDeviceHorizontal(80));
		 params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		 // With a weight sum of 3 and the OK button at weight 1, the OK button receives a third of
		 // the leftover width.
		 view.setWeightSum(3);
		 view.setOrientation(LinearLayout.HORIZONTAL);
		 view.setGravity(Gravity.CENTER);
		 
		 view.setLayoutParams(params);
		 view.addView(mBtnOk);
		 view.addView(mBtnCancel);
		return view;
	}

	private void buildCancelButton(Context context) {

			RelativeLayout.LayoutParams paramsBtnCancel = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsBtnCancel.setMargins(convertDimensionToDeviceHorizontal(20),convertDimensionToDeviceVertical(2),convertDimensionToDeviceHorizontal(0),convertDimensionToDeviceVertical(0));
			
			mBtnCancel =  new ImageButton(context);
			mBtnCancel.setId(BTN_CANCEL_ID);
			mBtnCancel.setLayoutParams(paramsBtnCancel);
			
			// The skip image comes from TermsAndConditionsConfiguration and is fitted into 204x69
			// design units with its aspect ratio kept; a null image passes through scaleBitmap as
			// null.
			Bitmap skipButtonBkg=TermsAndConditionsConfiguration.getInstance().getSkipButtonBkg();
			mBtnCancel.setImageBitmap(scaleBitmap(skipButtonBkg, convertDimensionToDeviceHorizontal(204), convertDimensionToDeviceVertical(69) ,true));
			mBtnCancel.setBackgroundColor(Color.TRANSPARENT);	
	}

	private void buildOkButton(Context context) {
			
		LinearLayout.LayoutParams paramsBtnOk = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsBtnOk.weight = 1;
			paramsBtnOk.gravity = Gravity.CENTER_VERTICAL;
			paramsBtnOk.setMargins(convertDimensionToDeviceHorizontal(0),convertDimensionToDeviceVertical(0),convertDimensionToDeviceHorizontal(20),convertDimensionToDeviceVertical(0));
			mBtnOk =  new ImageButton(context);
			mBtnOk.setId(BTN_OK_ID);
			mBtnOk.setLayoutParams(paramsBtnOk);
			// The accept image is scaled the same way as the skip image, into the same 204x69 box.
			Bitmap acceptButtonBkg=TermsAndConditionsConfiguration.getInstance().getAcceptButtonBkg();
			mBtnOk.setImageBitmap(scaleBitmap(acceptButtonBkg, convertDimensionToDeviceHorizontal(204), convertDimensionToDeviceVertical(69) ,true));			
			mBtnOk.setBackgroundColor(Color.TRANSPARENT);
			
	}
	
	/**
	 * Returns container, the parent of root, the same object getContainer returns; createView
	 * itself returns root.
	 */
	public RelativeLayout getRoot(){return container;}
	public ImageView getBtnOk() {return mBtnOk;}
	public ImageView getBtnCancel() { return mBtnCancel; }
	public RelativeLayout getContainer(){return this.container;}
	
	/**
	 * When mHeight is 800 px or less, sizes drop to 90% and are truncated: 24 becomes 21 and 17
	 * becomes 15. Before initDisplayInfo runs, mHeight is 0, so sizes are reduced.
	 */
	public int scaleLargeTextSizeToDevice(int largeFontSize) {
		if (isLarge())
			return largeFontSize;		
		return (int)(largeFontSize * 0.9);
	}

	 public boolean isLarge()
	  { 
		 return mHeight > 800;
	  }

	 /**
	  * Each of these getters passes a fixed base size in dp through scaleLargeTextSizeToDevice.
	  */
	 public int getTermsBottom() {
	   	int TERMS_BOTTOM = 17;
		return scaleLargeTextSizeToDevice(TERMS_BOTTOM);
	}
	   
	public int getTermsFeature() {
	   	int TERMS_FEATURE = 17;
		return scaleLargeTextSizeToDevice(TERMS_FEATURE);
	}
	   
	public int getTermsMessage() {
	   	int TERMS_MESSAGE = 16;
		return scaleLargeTextSizeToDevice(TERMS_MESSAGE);
	}
	   	   
	public int getTermsSubtitle() {
	   	int TERMS_SUBTITLE = 8;
		return scaleLargeTextSizeToDevice(TERMS_SUBTITLE);
	}
	   
	public int getTermsTitle() {
		   int TERMS_TITLE = 24;
		
		   return scaleLargeTextSizeToDevice(TERMS_TITLE);
	}
    
    public int getTermsAppNameFontSize(){
	    int TERMS_APP_NAME_FONT_SIZE =24; 
		return scaleLargeTextSizeToDevice(TERMS_APP_NAME_FONT_SIZE);
    }
	   
	public static final String SCREEN_SMALL = "small";
	public static final String SCREEN_NORMAL = "normal";
	public static final String SCREEN_LARGE = "large";
	public static final String SCREEN_XLARGE = "xlarge";
	   
	/**
	 * Buckets by density alone: below 1.0 is small, exactly 1.0 normal, up to but excluding 2.0
	 * large, and 2.0 or more xlarge; 1.5 gives large. Before initDisplayInfo, mDensity is 0, which
	 * gives small.
	 */
	public String getScreenSizeName(){
	    if (mDensity < 1.0)
	    	return SCREEN_SMALL;
	    	    
	    if (mDensity == 1.0)
	    	return SCREEN_NORMAL;
	    	    
	    if (mDensity < 2.0)
	    	return SCREEN_LARGE;
	    
	    return SCREEN_XLARGE;
	 }
		    
	}
