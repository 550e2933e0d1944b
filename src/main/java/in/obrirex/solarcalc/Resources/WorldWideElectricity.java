/*
 * Shows a fixed, read-only table of mains electricity by country. It has five columns: country
 * name, single-phase voltage, three-phase voltage, frequency and plug types. All the work happens
 * in onCreate, which inflates the layout, runs the two setup helpers inherited from
 * CalcBaseActivity, installs the toolbar as the action bar with an up arrow, then looks up five
 * TextViews and gives each one a single long string. Each string holds one whole column, with rows
 * separated by a blank line, so a row is matched across columns only by its position in the five
 * strings. No data is loaded, computed or saved, and nothing on screen changes after onCreate
 * returns.
 */
package in.obrirex.solarcalc.Resources;

import base.CalcBaseActivity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.obrirex.solarcalc.R;

/**
 * Activity that hosts the table screen. Its only method is onCreate, so all of its behaviour lives
 * in that one callback. It relies on CalcBaseActivity for setupScreen and setupDisplay and for the
 * AppCompat action bar calls.
 */
public class WorldWideElectricity extends CalcBaseActivity {
    /**
     * One view per column of the table. Each stays null until onCreate assigns it from the
     * inflated layout, and each then receives exactly one setText call carrying the whole column
     * as text. They are public and mutable, so anything reading them before onCreate sees null.
     */
    public TextView country, singlePhaseVoltage, threePhaseVoltage, frequency, plugType;
    /**
     * Holds the inflated toolbar so it can be titled and passed to setSupportActionBar. Like the
     * TextViews it is null until onCreate runs.
     */
    public Toolbar toolbar;

    /**
     * Declared final, so a subclass cannot replace this setup. It runs once per activity instance,
     * including again after a configuration change recreates the activity, and rebuilds every
     * column from the constants each time, so nothing has to be restored from savedInstanceState.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must stay first, because Android throws an exception when an Activity subclass skips the
        // superclass onCreate call. The savedInstanceState bundle is passed through untouched and
        // is not read anywhere else here.
        super.onCreate(savedInstanceState);

        // Inflates the world_wide_electricity layout. Every findViewById below searches this
        // hierarchy, so moving a lookup above this line would make it return null.
        setContentView(R.layout.world_wide_electricity);
        // The inherited helper is called only after the content view exists, so views in this
        // layout are already reachable when it runs. The order setupScreen, then setupDisplay,
        // then the toolbar is kept as written.
        setupScreen();
        // Runs before the toolbar is installed as the action bar, so the toolbar title and up
        // arrow set below are not yet in place while this helper executes.
        setupDisplay();
        // Looks up the toolbar by toolbar_calc. If the layout lacks that ID, the result is null
        // and the setTitle on the next line throws a NullPointerException.
        toolbar = findViewById(R.id.toolbar_calc);
        // The title comes from a string resource rather than a literal, so it is resolved like any
        // other resource for the current configuration.
        toolbar.setTitle(R.string.world_wide_electricity_table);
        // Makes the toolbar act as this activity's action bar. Only after this call does
        // getSupportActionBar return a bar backed by this toolbar, which is why the configuration
        // below comes after it and not before.
        setSupportActionBar(toolbar);
        // Guards the two action bar calls. If no action bar is attached they are skipped, and the
        // table still shows, just without the up arrow.
        if (getSupportActionBar() != null) {
            // Turns on the up arrow in the bar. The flag only draws the arrow; it does not itself
            // react to the tap.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Makes the bar visible even if an earlier call had hidden it.
            getSupportActionBar().show();
        }

        LinearLayout layout = findViewById(R.id.ll_main);
        // Each of these five IDs must exist in world_wide_electricity as a TextView, otherwise the
        // matching setText at the end of onCreate fails with a NullPointerException.
        country = findViewById(R.id.country);
        // Filled with singlePhaseVoltageText. The five views are found here in the same order in
        // which they are filled at the end.
        singlePhaseVoltage = findViewById(R.id.single_phase_voltage);
        threePhaseVoltage = findViewById(R.id.three_phase_voltage);
        frequency = findViewById(R.id.frequency);
        plugType = findViewById(R.id.plug_type);

        // Country column, and the row order for all five columns. Every string below follows the
        // same pattern: the first entry has no prefix and each later one starts with two newlines,
        // so n entries produce n minus one separators. A TextView shows this as lines with an
        // empty line between them. For example, "Afghanistan" + "\n\nAlbania" becomes
        // "Afghanistan\n\nAlbania": Afghanistan on the first line, a blank second line, Albania on
        // the third. The chain is built only from literals, so Java folds it into one compile-time
        // constant and no string building happens while onCreate runs.
        String countryNames = "Afghanistan" +
                "\n\nAlbania" +
                "\n\nAlgeria" +
                "\n\nAmerican Samoa" +
                "\n\nAndorra" +
                "\n\nAngola" +
                "\n\nAnguilla" +
                "\n\nAntigua & Barbuda" +
                "\n\nArgentina" +
                "\n\nArmenia" +
                "\n\nAruba" +
                "\n\nAustralia" +
                "\n\nAustria" +
                "\n\nAzerbaijan" +
                "\n\nBahamas" +
                "\n\nBahrain" +
                "\n\nBangladesh" +
                "\n\nBarbados" +
                "\n\nBelarus" +
                "\n\nBelgium" +
                "\n\nBelize" +
                "\n\nBenin" +
                "\n\nBermuda" +
                "\n\nBhutan" +
                "\n\nBolivia" +
                "\n\nBonaire" +
                "\n\nBosnia" +
                "\n\nBotswana" +
                "\n\nBrazil" +
                "\n\nBritish V Islands" +
                "\n\nBrunei" +
                "\n\nBulgaria" +
                "\n\nBurkina Faso" +
                "\n\nBurundi" +
                "\n\nCambodia" +
                "\n\nCameroon" +
                "\n\nCanada" +
                "\n\nCape Verde" +
                "\n\nCayman Islands" +
                "\n\nCentral African" +
                "\n\nChad" +
                "\n\nChile" +
                "\n\nChina" +
                "\n\nColombia" +
                "\n\nComoros" +
                "\n\nCongo" +
                "\n\nCongo, The Republic" +
                "\n\nCook Islands" +
                "\n\nCosta Rica" +
                "\n\nCote D'Ivoire" +
                "\n\nCroatia" +
                "\n\nCuba" +
                "\n\nCuraçao" +
                "\n\nCyprus" +
                "\n\nCzech Republic" +
                "\n\nDenmark" +
                "\n\nDjibouti" +
                "\n\nDominica" +
                "\n\nDominican Republic" +
                "\n\nEcuador" +
                "\n\nEgypt" +
                "\n\nEl Salvador" +
                "\n\nEquatorial Guinea" +
                "\n\nEritrea" +
                "\n\nEstonia" +
                "\n\nEswatini" +
                "\n\nEthiopia" +
                "\n\nFalkland Islands" +
                "\n\nFaroe Islands" +
                "\n\nFiji" +
                "\n\nFinland" +
                "\n\nFrance" +
                "\n\nFrench Guiana" +
                "\n\nFrench Polynesia" +
                "\n\nGabon" +
                "\n\nGambia" +
                "\n\nGeorgia" +
                "\n\nGermany" +
                "\n\nGhana" +
                "\n\nGibraltar" +
                "\n\nGreece" +
                "\n\nGreenland" +
                "\n\nGrenada" +
                "\n\nGuadeloupe" +
                "\n\nGuam" +
                "\n\nGuatemala" +
                "\n\nGuernsey" +
                "\n\nGuinea" +
                "\n\nGuinea-Bissau" +
                "\n\nGuyana" +
                "\n\nHaiti" +
                "\n\nHonduras" +
                "\n\nHong Kong" +
                "\n\nHungary" +
                "\n\nIceland" +
                "\n\nIndia" +
                "\n\nIndonesia" +
                "\n\nIran" +
                "\n\nIraq" +
                "\n\nIreland" +
                "\n\nIsle of Man" +
                "\n\nIsrael" +
                "\n\nItaly" +
                "\n\nJamaica" +
                "\n\nJapan" +
                "\n\nJersey" +
                "\n\nJordan" +
                "\n\nKazakhstan" +
                "\n\nKenya" +
                "\n\nKiribati" +
                "\n\nKosovo" +
                "\n\nKuwait" +
                "\n\nKyrgyzstan" +
                "\n\nLaos" +
                "\n\nLatvia" +
                "\n\nLebanon" +
                "\n\nLesotho" +
                "\n\nLiberia" +
                "\n\nLibya" +
                "\n\nLithuania" +
                "\n\nLiechtenstein" +
                "\n\nLuxembourg" +
                "\n\nMacau" +
                "\n\nMadagascar" +
                "\n\nMalawi" +
                "\n\nMalaysia" +
                "\n\nMaldives" +
                "\n\nMali" +
                "\n\nMalta" +
                "\n\nMartinique" +
                "\n\nMauritania" +
                "\n\nMauritius" +
                "\n\nMexico" +
                "\n\nMicronesia" +
                "\n\nMoldova, Republic of" +
                "\n\nMonaco" +
                "\n\nMongolia" +
                "\n\nMontenegro" +
                "\n\nMontserrat" +
                "\n\nMorocco" +
                "\n\nMozambique" +
                "\n\nMyanmar" +
                "\n\nNamibia" +
                "\n\nNauru" +
                "\n\nNepal" +
                "\n\nNetherlands" +
                "\n\nNew Caledonia" +
                "\n\nNew Zealand" +
                "\n\nNicaragua" +
                "\n\nNiger" +
                "\n\nNigeria" +
                "\n\nNorth Korea" +
                "\n\nNorth Macedonia" +
                "\n\nNorway" +
                "\n\nOman" +
                "\n\nPakistan" +
                "\n\nPalau" +
                "\n\nPanama" +
                "\n\nPapua New Guinea" +
                "\n\nParaguay" +
                "\n\nPeru" +
                "\n\nPhilippines" +
                "\n\nPoland" +
                "\n\nPortugal" +
                "\n\nPuerto Rico" +
                "\n\nQatar" +
                "\n\nReunion" +
                "\n\nRomania" +
                "\n\nRussian" +
                "\n\nRwanda" +
                "\n\nSaint Helena" +
                "\n\nSaint Martin" +
                "\n\nSint Maarten" +
                "\n\nSaint Kitts" +
                "\n\nSaint Lucia" +
                "\n\nSaint Pierre" +
                "\n\nSaint Vincent" +
                "\n\nSamoa" +
                "\n\nSan Marino" +
                "\n\nSao Tome" +
                "\n\nSaudi Arabia" +
                "\n\nSenegal" +
                "\n\nSerbia" +
                "\n\nSeychelles" +
                "\n\nSierra Leone" +
                "\n\nSingapore" +
                "\n\nSlovakia" +
                "\n\nSlovenia" +
                "\n\nSolomon Islands" +
                "\n\nSomalia" +
                "\n\nSouth Africa" +
                "\n\nSouth Korea" +
                "\n\nSpain" +
                "\n\nSri Lanka" +
                "\n\nSudan" +
                "\n\nSuriname" +
                "\n\nSweden" +
                "\n\nSwitzerland" +
                "\n\nSyria" +
                "\n\nTaiwan" +
                "\n\nTajikistan" +
                "\n\nTanzania" +
                "\n\nThailand" +
                "\n\nTimor-Leste" +
                "\n\nTogo" +
                "\n\nTonga" +
                "\n\nTrinidad and Tobago" +
                "\n\nTunisia" +
                "\n\nTurkey" +
                "\n\nTurkmenistan" +
                "\n\nTuvalu" +
                "\n\nUganda" +
                "\n\nUkraine" +
                "\n\nUnited Arab Emirates" +
                "\n\nUnited Kingdom" +
                "\n\nUnited States" +
                "\n\nU.S. Virgin Islands" +
                "\n\nUruguay" +
                "\n\nUzbekistan" +
                "\n\nVanuatu" +
                "\n\nVenezuela" +
                "\n\nViet Nam" +
                "\n\nYemen" +
                "\n\nZambia" +
                "\n\nZimbabwe";


        // Single-phase column, matched to countryNames only by position. The first entry "220V"
        // belongs to Afghanistan, the second "230V" to Albania, and the fourth "120V" to American
        // Samoa. Entries are free text, not numbers: a row may hold two values such as "110V,
        // 220V" or a span such as "220-240V", and the unit may appear only once, as in "115,
        // 230V". Nothing parses these values, so any wording is shown exactly as typed.
        String singlePhaseVoltageText = "220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n120V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n110V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n127V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n120V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n115V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n110V, 220V" +
                "\n\n220V" +
                "\n\n120V" +
                "\n\n230V" +
                "\n\n115, 230V" +
                "\n\n127V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n127V, 220V" +
                "\n\n110V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n120V, 240V" +
                "\n\n220V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n120V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n110V" +
                "\n\n127V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n110V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n115V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n110V, 220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n110V" +
                "\n\n120V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n110V, 220V" +
                "\n\n110V" +
                "\n\n110V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n110V" +
                "\n\n100V, 200V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n120V, 240V" +
                "\n\n127V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n127V, 220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n127V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n120V, 230V" +
                "\n\n127V, 220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n110V, 220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n120V" +
                "\n\n110V, 120V" +
                "\n\n240V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n120V" +
                "\n\n240V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220-240V" +
                "\n\n220V" +
                "\n\n120V" +
                "\n\n110V, 230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n127V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n110V, 220V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n115V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n240V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n120V, 240V" +
                "\n\n110V" +
                "\n\n230V" +
                "\n\n220V" +
                "\n\n220V" +
                "\n\n120V" +
                "\n\n220V" +
                "\n\n230V" +
                "\n\n230V" +
                "\n\n220V";


        // Three-phase column, in the same row order as countryNames, so Afghanistan gets "380V"
        // and American Samoa "208V". Rows without a three-phase figure hold "NA", written as
        // "\n\n" + "NA". That is still a constant expression with exactly the same text as
        // "\n\nNA", so it adds one row like any other entry. Spans such as "120-415V" and pairs
        // such as "190V, 380V" stay plain text. If one of these wraps inside a narrow column,
        // every later row of this column moves down a line while the other columns stay put.
        String threePhaseVoltageText = "380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n208V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n120-415V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n220V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n208V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n200V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n190V, 380V" +
                "\n\n380V" +
                "\n\n208V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n220V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n220V, 380V" +
                "\n\n190V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n120-600V" +
                "\n\n400V" +
                "\n\n240V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n208-440V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n415V" +
                "\n\n208-480V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n190V" +
                "\n\n220V, 380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n120-480V" +
                "\n\n208V, 480V" +
                "\n\n380V" +
                "\n\n208-480V" +
                "\n\n" + "NA" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n" + "NA" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n" + "NA" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n190V" +
                "\n\n208V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n190-460V" +
                "\n\n220V, 380V" +
                "\n\n208-480V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n415V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n190V" +
                "\n\n200V, 415V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n" + "NA" +
                "\n\n230V, 400V" +
                "\n\n415V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n208V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n220V" +
                "\n\n400V" +
                "\n\n220V, 480V" +
                "\n\n" + "NA" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n208V" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n230V, 400V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n208V" +
                "\n\n240V" +
                "\n\n415V" +
                "\n\n380V" +
                "\n\n380V, 440V" +
                "\n\n220V, 440V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n480V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n" + "NA" +
                "\n\n" + "NA" +
                "\n\n220V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n" + "NA" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n240V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n" + "NA" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n220V, 400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n110V, 380V" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n415V" +
                "\n\n115-400V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n380V" +
                "\n\n" + "NA" +
                "\n\n415V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n120-480V" +
                "\n\n190V" +
                "\n\n380V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n115-460V" +
                "\n\n380V" +
                "\n\n400V" +
                "\n\n400V" +
                "\n\n415V";


        // Frequency column, again one entry per country in countryNames order: Afghanistan and
        // Albania read "50Hz", American Samoa "60Hz". Some rows list both values as "50Hz, 60Hz".
        // These still count as a single row, because the comma and space add no newline and the
        // row boundary comes only from the leading "\n\n".
        String frequencyText = "50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz, 60Hz" +
                "\n\n50Hz, 60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz, 60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz, 60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz, 60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n60Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz" +
                "\n\n50Hz";

        // Plug-type column in country order: Afghanistan "C, F", American Samoa "A, B, F, I".
        // Letters appear with or without spaces ("C,D,F,G,M") and sometimes as a span ("A-F",
        // "A-C,F,L"); only the "\n\n" pairs decide where rows begin. A piece appended without the
        // two-newline prefix, such as " K" right after "C, D, G", joins the entry before it and
        // shows on the same line as "C, D, G K", so it does not add a row.
        String plugTypeText = "C, F" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nA, B, F, I" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nI" +
                "\n\nC, F" +
                "\n\nA, B, F" +
                "\n\nI" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nA, B" +
                "\n\nG" +
                "\n\nC, D, G" +
                " K" +
                "\n\nA, B" +
                "\n\nC, F" +
                "\n\nC, E" +
                "\n\nA, B, G" +
                "\n\nC, E" +
                "\n\nA, B" +
                "\n\nC,D,F,G,M" +
                "\n\nA, C" +
                "\n\nA, B" +
                "\n\nC, F" +
                "\n\nD, G, M" +
                "\n\nC, N" +
                "\n\nA, B" +
                "\n\nG" +
                "\n\nC, F" +
                "\n\nC, E" +
                "\n\nC, E" +
                "\n\nA, C, G" +
                "\n\nC, E" +
                "\n\nA, B" +
                "\n\nC, F" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC,D,E,F" +
                "\n\nL, C, F" +
                "\n\nA, C, I" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC, E" +
                "\n\nC, D, E" +
                "\n\nI" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC, F" +
                "\n\nA,B,C,L" +
                "\n\nA, B" +
                "\n\nG" +
                "\n\nC, E" +
                "\n\nC,E,F,K" +
                "\n\nC, E" +
                "\n\nD, G" +
                "\n\nA, B, C," +
                "\n\nA, B" +
                "\n\nC, F" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC, L" +
                "\n\nC, F" +
                "\n\nM" +
                "\n\nC,E,F,L" +
                "\n\nG" +
                "\n\nC,E,F,K" +
                "\n\nI" +
                "\n\nC, F" +
                "\n\nC, E" +
                "\n\nC, D, E" +
                "\n\nA,B,C,E,F" +
                "\n\nC" +
                "\n\nG" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nD, G" +
                "\n\nC, G" +
                "\n\nC, F" +
                "\n\nC, E, F, K" +
                "\n\nG" +
                "\n\nC, D, E" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nG" +
                "\n\nC, F, K" +
                "\n\nC, E, F" +
                "\n\nA,B,D,G" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nG, D, M" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nC, D, M" +
                "\n\nA, C, F, G" +
                "\n\nC, F" +
                "\n\nC, D, G" +
                "\n\nG" +
                "\n\nC, G" +
                "\n\nC, H, M" +
                "\n\nC, F, L" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nG" +
                "\n\nB,C,D,F,G,J" +
                "\n\nC, F" +
                "\n\nG" +
                "\n\nI" +
                "\n\nC, F" +
                "\n\nC, G" +
                "\n\nC, F" +
                "\n\nA,B,C,E,F" +
                "\n\nC, F" +
                "\n\nA,B,C,D,G" +
                "\n\nM" +
                "\n\nA,B,C,E,F" +
                "\n\nC,D,F,L" +
                "\n\nC, F" +
                "\n\nC, J" +
                "\n\nC, F" +
                "\n\nD,F,G,M" +
                "\n\nC,D,E,J,K" +
                "\n\nG" +
                "\n\nC, G, M" +
                "\n\nD,G,J,K,L" +
                "\n\nC, E" +
                "\n\nG" +
                "\n\nC, D, E" +
                "\n\nC, E, F" +
                "\n\nC, E, G" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nC, F" +
                "\n\nC,D,E,F" +
                "\n\nC, E, F" +
                "\n\nC, F" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC, F, M" +
                "\n\nA,C,D,G,I" +
                "\n\nD, M" +
                "\n\nI" +
                "\n\nC, D, M" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nI" +
                "\n\nA, B" +
                "\n\nA-F" +
                "\n\nD, G" +
                "\n\nA, C, F" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nC, G" +
                "\n\nC,D,G,M" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nI" +
                "\n\nA, C" +
                "\n\nA-C,F,L" +
                "\n\nA, B, C" +
                "\n\nC, E" +
                "\n\nC, E, F" +
                "\n\nA, B" +
                "\n\nD, G" +
                "\n\nE" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nC, E, F, G" +
                "\n\nG" +
                "\n\nC, E" +
                "\n\nA, B" +
                "\n\nA,B,D,G" +
                "\n\nG" +
                "\n\nE" +
                "\n\nC,E,G,I,K" +
                "\n\nI" +
                "\n\nC, F, L" +
                "\n\nC, F" +
                "\n\nG" +
                "\n\nC,D,E,K" +
                "\n\nC, F" +
                "\n\nG" +
                "\n\nD, G" +
                "\n\nC, G, M" +
                "\n\nC, E" +
                "\n\nC, F" +
                "\n\nI, G" +
                "\n\nC" +
                "\n\nC, M, N" +
                "\n\nC, F" +
                "\n\nC, F" +
                "\n\nD, G, M" +
                "\n\nC, D" +
                "\n\nA,B,C,F" +
                "\n\nC, F" +
                "\n\nC, J" +
                "\n\nC, E, L" +
                "\n\nA, B" +
                "\n\nC, F, I" +
                "\n\nD, G" +
                "\n\nA,B,C,F" +
                "\n\nC,E,F,I" +
                "\n\nC" +
                "\n\nI" +
                "\n\nA, B" +
                "\n\nC, E" +
                "\n\nC, F" +
                "\n\nB, C, F" +
                "\n\nI" +
                "\n\nG" +
                "\n\nC, F" +
                "\n\nC, G" +
                "\n\nG" +
                "\n\nA, B" +
                "\n\nA, B" +
                "\n\nC,F,I,L" +
                "\n\nC, I" +
                "\n\nC, G, I" +
                "\n\nA, B" +
                "\n\nA, C, G" +
                "\n\nA, D, G" +
                "\n\nC, D, G" +
                "\n\nD, G";

        // Each column is set as one block of text rather than one view per row. The five views
        // therefore line up row by row only while every string has the same number of entries in
        // countryNames order and each entry fits on one line. To add or remove a country, edit all
        // five strings at the same position; changing just one shifts every later row of that
        // column against the others.
        country.setText(countryNames);
        // Receives the single-phase block. The view keeps this text only for this activity
        // instance; after recreation onCreate sets it again from the same constant.
        singlePhaseVoltage.setText(singlePhaseVoltageText);
        // "NA" rows are shown literally. No placeholder substitution or formatting is applied to
        // any entry before display.
        threePhaseVoltage.setText(threePhaseVoltageText);
        // The order of these five setText calls does not affect the result, since each one touches
        // a separate view and reads only its own constant.
        frequency.setText(frequencyText);
        // Last column filled. No listeners or adapters are attached anywhere, so the table cannot
        // be sorted, filtered or edited on screen; changing its content means changing these
        // strings.
        plugType.setText(plugTypeText);


    }
}
