/*
 * Shows a full-screen Google map with a weather tile layer and a colour legend for one of five
 * layers: clouds, precipitation, pressure, wind or temperature. onCreate binds the views, reads
 * the saved latitude and longitude, and requests the map asynchronously. It then reads the chosen
 * layer index from shared preferences, and that one index picks the title text, the ticked
 * checkbox, the legend gradient and its five labels. When the map is ready, onMapReady centres it
 * on the saved point and adds a tile overlay supplied by a RadarMapCallback built with this
 * activity. Button and checkbox clicks go to listener objects that also hold this activity, so the
 * public fields act as state shared with them.
 */
package in.obrirex.solarcalc.ZalraRel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.checkbox.MaterialCheckBox;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import prefs.SavedLocation;

import base.CalcBaseActivity;

import app.zalrarel.listeners.LayerCheckListener;
import app.zalrarel.listeners.RadarButtonListener;
import app.zalrarel.listeners.RadarMapCallback;
import app.zalrarel.listeners.RadarRefreshTask;

import in.obrirex.solarcalc.R;

import prefs.MapPrefs;

/**
 * Implements OnMapReadyCallback so the activity itself can be passed to getMapAsync and receive
 * the map in onMapReady.
 */
public class WeatherMapRadar extends CalcBaseActivity implements OnMapReadyCallback {
    public static final int DEFAULT_VALUE;
    /**
     * Parsed from the saved location in onCreate before the map is requested, so onMapReady can
     * centre on them.
     */
    public double latitude;
    public double longitude;
    public SavedLocation location;
    /**
     * Stays null until the maps SDK calls onMapReady, so code that uses it must not run before
     * then.
     */
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    public ImageView layersButton;

    public LinearLayout radioButtonsLayout;
    public MaterialCheckBox cloudsCheckBox;
    public MaterialCheckBox precipitationCheckBox;
    public MaterialCheckBox pressureCheckBox;
    public MaterialCheckBox windCheckBox;
    public MaterialCheckBox temperatureCheckBox;
    public ImageView backButton;
    public TextView cancelButton;
    public TextView mapLayerText;
    public ImageView gpsButton;
    public ImageView refreshButton;
    public LinearLayout layerButtonsLayout;
    public ProgressBar loadingProgress;
    public TextView scaleLabel;
    public TextView scaleLabel1;
    public TextView scaleLabel2;
    public TextView scaleLabel3;
    public TextView scaleLabel4;
    public TextView scaleLabel5;
    /**
     * Legend colours for the selected layer, spread evenly from left to right by the
     * GradientDrawable whatever the spacing of the label values.
     */
    public int[] gradientColors;
    public View scaleGradient;
    public LinearLayout scaleGradientLayout;
    public String[] layerNames;

    public final MapPrefs mapPrefs = new MapPrefs();

    /**
     * Index 0 to 4 shared by layerTitles, the checkbox array and the legend branches, so all three
     * must keep the same order: clouds, precipitation, pressure, wind, temperature.
     */
    public int selectedLayer;
    public String legendTitle, legendLabel1, legendLabel2, legendLabel3, legendLabel4,legendLabel5;

    static {
        DEFAULT_VALUE = 0;
        // Runs once when the class loads, so the native method below can resolve before any
        // instance calls it; if the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialise.
        System.loadLibrary("api-keys");
    }

    /**
     * Its body lives in the native library loaded above, not in Java.
     */
    public native String getOpenWeatherMapAPIKey();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // before the layout is set.
        getDelegate().requestWindowFeature(1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        getWindow().setAttributes(winParams);
        setContentView(R.layout.weather_maps_fragment);
        layersButton = findViewById(R.id.layers_button);
        radioButtonsLayout = findViewById(R.id.ll_radio_buttons);
        cloudsCheckBox = findViewById(R.id.layers_cb1);
        precipitationCheckBox = findViewById(R.id.layers_cb2);
        pressureCheckBox = findViewById(R.id.layers_cb3);
        windCheckBox = findViewById(R.id.layers_cb4);
        temperatureCheckBox = findViewById(R.id.layers_cb5);
        backButton = findViewById(R.id.layers_back);
        mapLayerText=findViewById(R.id.tv_map_layer);
        cancelButton = findViewById(R.id.layers_cancel);
        gpsButton = findViewById(R.id.gpsloc_button);
        refreshButton = findViewById(R.id.refresh_button);
        layerButtonsLayout = findViewById(R.id.ll_layer_buttons);
        loadingProgress =  findViewById(R.id.layers_progress);
        scaleLabel = findViewById(R.id.tv_layers_scale);
        scaleLabel1 = findViewById(R.id.tv_layers_scale1);
        scaleLabel2 = findViewById(R.id.tv_layers_scale2);
        scaleLabel3 = findViewById(R.id.tv_layers_scale3);
        scaleLabel4 = findViewById(R.id.tv_layers_scale4);
        scaleLabel5 = findViewById(R.id.tv_layers_scale5);

        scaleGradient = findViewById(R.id.layers_scale_gradient);
        scaleGradientLayout = findViewById(R.id.ll_layers_scale_gradient);
        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // task runs on it one second after creation.
        new Handler().postDelayed(new RadarRefreshTask(this, 0),1000);


        location = new SavedLocation(WeatherMapRadar.this);
        // The saved strings must be numeric; Double.parseDouble throws NumberFormatException on
        // other text and NullPointerException on null, which would abort onCreate.
        latitude = Double.parseDouble(location.getLatitude());
        longitude = Double.parseDouble(location.getLongitude());

        if (mapFragment == null) {
            // The layout must contain this map fragment; a null result would make the getMapAsync
            // call throw.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.weather_map_layers);
            // Asynchronous: onMapReady runs later, after latitude and longitude are already set
            // above.
            mapFragment.getMapAsync(WeatherMapRadar.this);
        }

        // Each button gets its own RadarButtonListener, told apart by the integer code 0 to 4
        // passed with this activity.
        layersButton.setOnClickListener(new RadarButtonListener(this, 0));
        cancelButton.setOnClickListener(new RadarButtonListener(this, 1));

        gpsButton.setOnClickListener(new RadarButtonListener(this, 2));
        refreshButton.setOnClickListener(new RadarButtonListener(this, 3));
        mapPrefs.preferences = getSharedPreferences("mapSelectedLayerName", MODE_PRIVATE);
        // With no saved value the default 0 selects the clouds layer.
        selectedLayer = mapPrefs.preferences.getInt("mapSelectedLayerKey", 0);
        String[] layerTitles = new String[]{
                getString(R.string.clouds),
                getString(R.string.global_precipitation),
                getString(R.string.pressure),
                getString(R.string.wind_speed),
                getString(R.string.temperature)
        };
        // The stored index must lie in 0 to 4; any other value makes this array lookup throw
        // ArrayIndexOutOfBoundsException.
        mapLayerText.setText(layerTitles[selectedLayer]);
        MaterialCheckBox[] checkBoxes = {cloudsCheckBox, precipitationCheckBox, pressureCheckBox, windCheckBox, temperatureCheckBox};
        int[] indices = {0,1,2,3,4};
        // Ticks and highlights only the box matching selectedLayer, in bold with the secondary
        // icon colour; the others are just unticked and keep their layout styling.
        for (int i = 0; i < 5; i++) {
            if (selectedLayer == i) {
                checkBoxes[i].setChecked(true);
                checkBoxes[i].setButtonTintList(getResources().getColorStateList(R.color.secondary_icon_color));
                checkBoxes[i].setTextColor(getResources().getColor(R.color.secondary_icon_color));
                checkBoxes[i].setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                checkBoxes[i].setChecked(false);
            }
            // Each listener shares the same checkBoxes array and indices, plus its own position i,
            // so it can compare its own box against the rest of the group.
            checkBoxes[i].setOnClickListener(new LayerCheckListener(this, indices, i, checkBoxes));
        }
        if (selectedLayer == 0) { //Clouds Layer
            // In these tables 100 * 255 / 100 evaluates to 255, fully opaque, while an alpha of 0
            // is fully transparent, so the left end of the cloud scale fades out.
            gradientColors = new int[]{
                    Color.argb(0, 247, 247, 255),
                    Color.argb(0, 251, 247, 255),
                    Color.argb(26, 244, 248, 255),
                    Color.argb(52, 240, 249, 255),
                    Color.argb(104, 221, 250, 255),
                    Color.argb(230, 224, 224, 224),
                    Color.argb(194, 224, 224, 224),
                    Color.argb(230, 228, 228, 228),
                    Color.argb(230, 232, 232, 232),
                    Color.argb(100 * 255 / 100, 214, 213, 213),
                    Color.argb(100 * 255 / 100, 210, 210, 210),
                    Color.argb(100 * 255 / 100, 183, 183, 183)
            };
            legendTitle="Clouds, %";
            legendLabel1="0";
            legendLabel2="25";
            legendLabel3="50";
            legendLabel4="75";
            legendLabel5="100";
        }
        else if (selectedLayer == 1) { //Precipitation Layer
            // The first stop is transparent black, so zero precipitation shows no colour on the
            // legend.
            gradientColors = new int[]{
                    Color.argb(0, 0, 0, 0),
                    Color.argb(100 * 255 / 100, 0, 250, 100),
                    Color.argb(100 * 255 / 100, 0, 211, 0),
                    Color.argb(100 * 255 / 100, 0, 160, 0),
                    Color.argb(100 * 255 / 100, 0, 90, 0),
                    Color.argb(100 * 255 / 100, 0, 70, 0),
                    Color.argb(100 * 255 / 100, 239, 248, 0),
                    Color.argb(100 * 255 / 100, 255, 205, 0),
                    Color.argb(100 * 255 / 100, 255, 150, 0),
                    Color.argb(100 * 255 / 100, 255, 91, 0),
                    Color.argb(100 * 255 / 100, 255, 0, 0),
                    Color.argb(100 * 255 / 100, 255, 0, 100),
                    Color.argb(100 * 255 / 100, 255, 0, 146),
                    Color.argb(100 * 255 / 100, 170, 43, 195),
                    };
            // The labels 0, 4, 10, 16 and 60 are unevenly spaced, but the fourteen colours are
            // spread evenly, so positions along the bar are not linear in mm/h.
            legendTitle="Precipitation, mm/h";
            legendLabel1="0";
            legendLabel2="4";
            legendLabel3="10";
            legendLabel4="16";
            legendLabel5="60";
        }
        else if (selectedLayer == 2) { //Pressure Layer
            gradientColors = new int[]{
                    Color.argb(100 * 255 / 100, 0, 115, 255),
                    Color.argb(100 * 255 / 100, 0, 170, 255),
                    Color.argb(100 * 255 / 100, 75, 208, 214),
                    Color.argb(100 * 255 / 100, 141, 231, 199),
                    Color.argb(100 * 255 / 100, 176, 247, 32),
                    Color.argb(100 * 255 / 100, 240, 184, 0),
                    Color.argb(100 * 255 / 100, 251, 85, 21),
                    Color.argb(100 * 255 / 100, 243, 54, 59),
                    Color.argb(100 * 255 / 100, 198, 0, 0)
            };
            legendTitle="Pressure, hPa";
            legendLabel1="950";
            legendLabel2="980";
            legendLabel3="1010";
            legendLabel4="1040";
            legendLabel5="1070";
        }
        else if (selectedLayer == 3) { //Wind Layer
            // Integer division rounds the alphas down: 44 * 255 / 100 is 11220 / 100 = 112, 71 *
            // 255 / 100 is 181, and 84 * 255 / 100 is 214.
            gradientColors = new int[]{
                    Color.argb(0, 255, 255, 0),
                    Color.argb(44 * 255 / 100, 170, 128, 177),
                    Color.argb(138, 170, 128, 177),
                    Color.argb(71 * 255 / 100, 176, 128, 177),
                    Color.argb(84 * 255 / 100, 170, 128, 177),
                    Color.argb(100 * 255 / 100, 164, 123, 170),
                    Color.argb(100 * 255 / 100, 158, 128, 177),
                    Color.argb(230, 116, 76, 172)
            };
            legendTitle="Wind speed, m/s";
            legendLabel1="0";
            legendLabel2="4";
            legendLabel3="10";
            legendLabel4="50";
            legendLabel5="100";
        }
        else if (selectedLayer == 4) { //Temperature Layer
            // The second stop is only partly opaque, 44 * 255 / 100 = 112, and stop seven uses
            // 230; the other thirteen stops use 255.
            gradientColors = new int[]{
                    Color.argb(100 * 255 / 100, 159, 85, 181),
                    Color.argb(44 * 255 / 100, 44, 106, 187),
                    Color.argb(100 * 255 / 100, 82, 139, 213),
                    Color.argb(100 * 255 / 100, 155, 213, 244),
                    Color.argb(100 * 255 / 100, 172, 225, 253),
                    Color.argb(100 * 255 / 100, 194, 234, 255),
                    Color.argb(230, 255, 255, 208),
                    Color.argb(100 * 255 / 100, 254, 248, 174),
                    Color.argb(100 * 255 / 100, 254, 232, 146),
                    Color.argb(100 * 255 / 100, 254, 226, 112),
                    Color.argb(100 * 255 / 100, 253, 212, 97),
                    Color.argb(100 * 255 / 100, 244, 168, 94),
                    Color.argb(100 * 255 / 100, 244, 129, 89),
                    Color.argb(100 * 255 / 100, 244, 104, 89),
                    Color.argb(100 * 255 / 100, 244, 76, 73)
                    };
            legendTitle="Temperature, °C";
            legendLabel1="-40";
            legendLabel2="-20";
            legendLabel3="0";
            legendLabel4="20";
            legendLabel5="40";
        }
        // Built after the branches because it needs gradientColors from whichever layer was
        // chosen; the corner radius is in pixels.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        gradientDrawable.setCornerRadius(12f);
        scaleGradient.setBackground(gradientDrawable);
        // The title and five labels come from the same branch as the colours, so the text always
        // matches the gradient for the selected layer.
        scaleLabel.setText(legendTitle);
        scaleLabel1.setText(legendLabel1);
        scaleLabel2.setText(legendLabel2);
        scaleLabel3.setText(legendLabel3);
        scaleLabel4.setText(legendLabel4);
        scaleLabel5.setText(legendLabel5);

        // Code 4 marks the back button for the shared listener class, the only code not used
        // above.
        backButton.setOnClickListener(new RadarButtonListener(this, 4));
    }
    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        LatLng position = new LatLng(latitude, longitude);
        // Zoom level 1.0 gives a whole-world view centred on the saved point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 1.0f));

        UiSettings uiSettings= googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        googleMap.setBuildingsEnabled(false);
        // Keeps 36 pixels at the top free, so map controls and the centre point shift down below
        // that strip.
        googleMap.setPadding(0, 36, 0, 0);

        // RadarMapCallback acts as the tile provider and gets this activity, so it can read the
        // selected layer and other public fields when tiles are requested.
        RadarMapCallback callback = new RadarMapCallback(this);
        TileOverlayOptions tileOverlay = new TileOverlayOptions();
        tileOverlay.tileProvider(callback);
        googleMap.addTileOverlay(tileOverlay);
    }
    /**
     * These lifecycle methods only forward to the superclass, and being final they cannot be
     * overridden by subclasses.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
