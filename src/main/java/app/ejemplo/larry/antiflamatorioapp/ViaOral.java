/*
 * Computes a weight-based oral dose for a chosen medicine and shows it in a dialog. The weight
 * arrives as a string intent extra. A chain of spinners then narrows the choice: dosage form
 * (drops, suspension or tablet, picked by radio button), then family, group, product and dose per
 * kilogram. Each spinner listener writes static flags and numbers that the next listener and Modal
 * read, so the result depends on the order in which selections were made. Modal picks a DosisXdia
 * variant by dosage form, which stores its result in Xdosis and UnitariaDosis, and formats that
 * result to one decimal place.
 */
package app.ejemplo.larry.antiflamatorioapp;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * All calculation state is held in static fields, so it is shared by every instance and keeps its
 * values across launches while the process lives; onCreate only overwrites pesos, and the rest
 * changes only when a listener fires.
 */
public class ViaOral extends AppCompatActivity {
    /**
     * Body weight parsed from the "peso" extra in onCreate; Modal passes it as the kg argument of
     * each DosisXdia variant.
     */
    public static double pesos;
    /**
     * Xdosis and UnitariaDosis are outputs of the DosisXdia methods: Modal displays UnitariaDosis
     * for drops and suspensions and Xdosis for tablets.
     */
    public static double Xdosis;
    public static double UnitariaDosis;
    public static double divisor;
    /**
     * Dose per kilogram, parsed from the text of the item picked in combo_dosis; it stays 0 until
     * that spinner first reports a selection.
     */
    public static double dosis;
    /**
     * Strength of the selected product, set by the combo_medi listener. It starts at 0, and while
     * it is 0 the double divisions in the DosisXdia variants give Infinity or NaN rather than
     * throwing.
     */
    public static double mg;
    public static double ml_tab;
    /**
     * Set to 1 only for two drop products (Ganalg1 item 0 and Ganalg4 item 0) and to 0 by every
     * other product branch; Modal switches to DosisXdia1_1 only when cond is 1 and Ganalg4 is also
     * set.
     */
    public static double cond;
    /**
     * Label for the chosen form, written by the radio listeners and shown in the dialog; null
     * until a radio button is clicked.
     */
    public static String tipo;
    public static String med;
    public static String imagend;
    RadioButton rb1, rb2, rb3;
    TextView tp;
    Spinner combo_medi, combo_antib, combo_fami, combo_dosis;
    /**
     * Replaced with a new Dialog on each Modal call; the dismiss listeners inside Modal act on
     * whichever dialog this field holds when they run.
     */
    Dialog modal;
    Button bn1;
    /**
     * These are 0/1 flags. The first three mark the dosage form and the next three the form the
     * family spinner was filled for. The Ganalg, Sanalg and Tanalg groups mark which group was
     * picked for drops, suspensions or tablets. After a pick, exactly one flag of that group is 1,
     * but a pick never clears the other groups, so every listener tests the form flag together
     * with the group flag.
     */
    static int gotasSelected = 0, suspensionSelected = 0, tabletSelected = 0, gFamilySelected = 0, sFamilySelected = 0, tFamilySelected = 0,
    Ganalg1 = 0, Ganalg2 = 0, Ganalg3 = 0, Ganalg4 = 0, Sanalg1 = 0, Sanalg2 = 0, Sanalg3 = 0, Sanalg4 = 0, Sanalg5 = 0, Tanalg1 = 0, Tanalg2 = 0,
    Tanalg3 = 0, Tanalg4 = 0, Tanalg5 = 0, Tanalg6 = 0, Tanalg7 = 0;
    /**
     * Divides weight times dose by divisor2, then scales by ml_tabletas over Mgs. With kg 10,
     * dosis 15, divisor2 3, ml_tabletas 5 and Mgs 100, Xdosis is 150/3 = 50 and UnitariaDosis is
     * 50*5/100 = 2.5.
     */
    public static void DosisXdia(double kg, double dosis, double divisor2, double ml_tabletas, double Mgs){
        Xdosis = (kg * dosis)/divisor2;
        UnitariaDosis = (Xdosis * ml_tabletas)/Mgs;
    }
    // The variants below divide by the static mg field rather than by their Mgs argument.
    public static void DosisXdia1(double kg, double dosis, double divisor2, double ml_tabletas, double Mgs){
        // Drop count: kg*dosis/mg, then times 20. With kg 10, dosis 15 and mg 100, Xdosis is 1.5
        // and UnitariaDosis is 30.0.
        Xdosis = (kg * dosis)/ mg;
        UnitariaDosis = (Xdosis * 20);
    }
    /**
     * Divides kg*dosis by 3 first, then divides by mg and multiplies by 20; Xdosis itself is not
     * divided by mg here. With kg 10, dosis 1.5 and mg 15, Xdosis is 5 and UnitariaDosis is about
     * 6.67, shown as 6.7.
     */
    public static void DosisXdia1_1(double kg, double dosis, double divisor2, double ml_tabletas, double Mgs){
        Xdosis = (kg * dosis)/ 3;
        UnitariaDosis = (Xdosis / mg) * 20;
    }
    /**
     * Suspension volume: kg*dosis/mg, then times 5. With kg 10, dosis 10 and mg 120, Xdosis is
     * about 0.833 and UnitariaDosis about 4.17, shown as 4.2.
     */
    public static void DosisXdia2(double kg, double dosis, double divisor2, double ml_tabletas, double Mgs){
        Xdosis = (kg * dosis)/mg;
        UnitariaDosis = (Xdosis * 5);
    }
    /**
     * Sets only Xdosis, so UnitariaDosis keeps whatever an earlier call left. With kg 20, dosis 10
     * and mg 500, Xdosis is 0.4, which Modal shows as the tablet count.
     */
    public static void DosisXdia3(double kg, double dosis, double divisor2, double ml_tabletas, double Mgs){
        Xdosis = (kg * dosis)/mg;
    }
    /**
     * Creates every spinner adapter up front, reads and shows the weight, and wires the radio and
     * spinner listeners; no dose is computed here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, otherwise they return null and
        // the later setText and listener calls fail.
        setContentView(R.layout.activity_via_oral);
        tp = findViewById(R.id.Tpeso);
        combo_fami = findViewById(R.id.fami);
        combo_antib = findViewById(R.id.antib);
        combo_medi =findViewById(R.id.medi);
        combo_dosis = findViewById(R.id.dos);
        rb1 = findViewById(R.id.rb_got);
        rb2 = findViewById(R.id.rb_susp);
        rb3 = findViewById(R.id.rb_table);
        bn1 = findViewById(R.id.btn1);
        //spinner familias
        ArrayAdapter<CharSequence> adap = ArrayAdapter.createFromResource(this, R.array.Gene1, android.R.layout.simple_spinner_item);
        // adap1 to adap3 are the group lists for drops, suspensions and tablets; the combo_fami
        // listener hands one of them to combo_antib according to the form flag.
        ArrayAdapter<CharSequence> adap1 = ArrayAdapter.createFromResource(this, R.array.Gfami1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap2 = ArrayAdapter.createFromResource(this, R.array.Sfami1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap3 = ArrayAdapter.createFromResource(this, R.array.Tfami1, android.R.layout.simple_spinner_item);
        //Spinner de Gotas
        ArrayAdapter<CharSequence> adap4 =  ArrayAdapter.createFromResource(this, R.array.Ganalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap5 =  ArrayAdapter.createFromResource(this, R.array.Ganalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap6 =  ArrayAdapter.createFromResource(this, R.array.Ganalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap7 =  ArrayAdapter.createFromResource(this, R.array.Ganalge4, android.R.layout.simple_spinner_item);
        //Spinner de Jarabe
        ArrayAdapter<CharSequence> adap8 =  ArrayAdapter.createFromResource(this, R.array.Sanalge, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap9 =  ArrayAdapter.createFromResource(this, R.array.Sanalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap10 =  ArrayAdapter.createFromResource(this, R.array.Sanalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap11 =  ArrayAdapter.createFromResource(this, R.array.Sanalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap12 =  ArrayAdapter.createFromResource(this, R.array.Sanalge4, android.R.layout.simple_spinner_item);
        //Spinner de Tabletas
        ArrayAdapter<CharSequence> adap13 =  ArrayAdapter.createFromResource(this, R.array.Tanalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap14 =  ArrayAdapter.createFromResource(this, R.array.Tanalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap15 =  ArrayAdapter.createFromResource(this, R.array.Tanalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap16 =  ArrayAdapter.createFromResource(this, R.array.Tanalge4, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap17 =  ArrayAdapter.createFromResource(this, R.array.Tanalge5, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap18 =  ArrayAdapter.createFromResource(this, R.array.Tanalge6, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap19 =  ArrayAdapter.createFromResource(this, R.array.Tanalge7, android.R.layout.simple_spinner_item);
        //spinner dosis
        ArrayAdapter<CharSequence> adap20 =  ArrayAdapter.createFromResource(this, R.array.d1, android.R.layout.simple_spinner_item);
        // d1 to d16 are paired with the product arrays by position: the combo_antib listener
        // always loads adap(4+k) into combo_medi together with adap(20+k) into combo_dosis, so
        // each product list has its own dose list.
        ArrayAdapter<CharSequence> adap21 =  ArrayAdapter.createFromResource(this, R.array.d2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap22 =  ArrayAdapter.createFromResource(this, R.array.d3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap23 =  ArrayAdapter.createFromResource(this, R.array.d4, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap24 =  ArrayAdapter.createFromResource(this, R.array.d5, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap25 =  ArrayAdapter.createFromResource(this, R.array.d6, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap26 =  ArrayAdapter.createFromResource(this, R.array.d7, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap27 =  ArrayAdapter.createFromResource(this, R.array.d8, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap28 =  ArrayAdapter.createFromResource(this, R.array.d9, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap29 =  ArrayAdapter.createFromResource(this, R.array.d10, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap30 =  ArrayAdapter.createFromResource(this, R.array.d11, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap31 =  ArrayAdapter.createFromResource(this, R.array.d12, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap32 =  ArrayAdapter.createFromResource(this, R.array.d13, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap33 =  ArrayAdapter.createFromResource(this, R.array.d14, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap34 =  ArrayAdapter.createFromResource(this, R.array.d15, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap35 =  ArrayAdapter.createFromResource(this, R.array.d16, android.R.layout.simple_spinner_item);

        // The caller must pass "peso" as a numeric string. A missing extra makes parseDouble throw
        // NullPointerException and other text throws NumberFormatException, and either one ends
        // onCreate.
        String pesotxt = getIntent().getStringExtra("peso");
        pesos = Double.parseDouble(pesotxt);
        // Shows the parsed double, so an extra of "70" appears as "70.0".
        tp.setText(String.valueOf(pesos));
        // Each radio listener sets its own form flag, clears the other two, fills combo_fami with
        // the shared adap and reveals bn1. Setting the adapter makes the spinner select its first
        // item, which fires the combo_fami listener and starts the cascade through the lower
        // spinners.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb1.isChecked()){
                    gotasSelected = 1;
                    suspensionSelected = 0;
                    tabletSelected = 0;
                    combo_fami.setAdapter(adap);
                    tipo = "GOTAS";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });
        rb2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (rb2.isChecked()){
                    // The family list is the same for all three forms; only the flags written next
                    // tell the later listeners which form is active.
                    combo_fami.setAdapter(adap);
                    gotasSelected = 0;
                    suspensionSelected = 1;
                    tabletSelected = 0;
                    tipo="SUSPENSIÓN";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb3.isChecked()){
                    combo_fami.setAdapter(adap);
                    tabletSelected = 1;
                    gotasSelected = 0;
                    suspensionSelected = 0;
                    tipo = "TABLETA";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });

        // The picked position i is not read: the form flag alone decides which group list goes to
        // combo_antib. The matching family flag is set so the combo_antib listener can require it.
        // With no form flag set, nothing changes.
        combo_fami.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (gotasSelected == 1){
                    combo_antib.setAdapter(adap1);
                    gFamilySelected = 1;
                    sFamilySelected = 0;
                    tFamilySelected = 0;
                }else if (suspensionSelected == 1){
                    combo_antib.setAdapter(adap2);
                    gFamilySelected = 0;
                    sFamilySelected = 1;
                    tFamilySelected = 0;
                }else if (tabletSelected == 1){
                    combo_antib.setAdapter(adap3);
                    gFamilySelected = 0;
                    sFamilySelected = 0;
                    tFamilySelected = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Maps form plus position i to a product list for combo_medi and a matching dose list for
        // combo_dosis, and marks the group in its one-hot flags. Drops accept positions 0 to 3,
        // suspensions 0 to 4 and tablets 0 to 6; any other combination changes nothing. For
        // example, suspension with i 2 loads adap10 and adap26 and leaves only Sanalg3 set among
        // the Sanalg flags.
        combo_antib.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The Ganalg flags set here are read by the combo_medi listener to pick a strength
                // and by Modal to choose between DosisXdia1 and DosisXdia1_1.
                if (gotasSelected == 1 && gFamilySelected == 1 && i == 0){
                    combo_medi.setAdapter(adap4);
                    combo_dosis.setAdapter(adap20);
                    Ganalg1 = 1;
                    Ganalg2 = 0;
                    Ganalg3 = 0;
                    Ganalg4 = 0;
                }else if (gotasSelected == 1 && gFamilySelected == 1 && i == 1){
                    combo_medi.setAdapter(adap5);
                    combo_dosis.setAdapter(adap21);
                    Ganalg1 = 0;
                    Ganalg2 = 1;
                    Ganalg3 = 0;
                    Ganalg4 = 0;
                }else if (gotasSelected == 1 && gFamilySelected == 1 && i == 2){
                    combo_medi.setAdapter(adap6);
                    combo_dosis.setAdapter(adap22);
                    Ganalg1 = 0;
                    Ganalg2 = 0;
                    Ganalg3 = 1;
                    Ganalg4 = 0;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && i == 3){
                    combo_medi.setAdapter(adap7);
                    combo_dosis.setAdapter(adap23);
                    Ganalg1 = 0;
                    Ganalg2 = 0;
                    Ganalg3 = 0;
                    Ganalg4 = 1;
                }else if (suspensionSelected == 1 && sFamilySelected == 1 && i == 0){
                    combo_medi.setAdapter(adap8);
                    combo_dosis.setAdapter(adap24);
                    Sanalg1 = 1;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                }else if (suspensionSelected == 1 && sFamilySelected == 1 && i == 1){
                    combo_medi.setAdapter(adap9);
                    combo_dosis.setAdapter(adap25);
                    Sanalg1 = 0;
                    Sanalg2 = 1;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && i == 2){
                    combo_medi.setAdapter(adap10);
                    combo_dosis.setAdapter(adap26);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 1;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && i == 3){
                    combo_medi.setAdapter(adap11);
                    combo_dosis.setAdapter(adap27);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 1;
                    Sanalg5 = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && i == 4){
                    combo_medi.setAdapter(adap12);
                    combo_dosis.setAdapter(adap28);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 1;
                }else if (tabletSelected == 1 && tFamilySelected == 1 && i == 0){
                    combo_medi.setAdapter(adap13);
                    combo_dosis.setAdapter(adap29);
                    Tanalg1 = 1;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                }else if (tabletSelected == 1 && tFamilySelected == 1 && i == 1){
                    combo_medi.setAdapter(adap14);
                    combo_dosis.setAdapter(adap30);
                    Tanalg1 = 0;
                    Tanalg2 = 1;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && i == 2){
                    combo_medi.setAdapter(adap15);
                    combo_dosis.setAdapter(adap31);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 1;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && i == 3){
                    combo_medi.setAdapter(adap16);
                    combo_dosis.setAdapter(adap32);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 1;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && i == 4){
                    combo_medi.setAdapter(adap17);
                    combo_dosis.setAdapter(adap33);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 1;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && i == 5){
                    combo_medi.setAdapter(adap18);
                    combo_dosis.setAdapter(adap34);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 1;
                    Tanalg7 = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && i == 6){
                    combo_medi.setAdapter(adap19);
                    combo_dosis.setAdapter(adap35);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 1;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Sets mg, ml_tab, divisor and cond for the product at position i within the current
        // group. Combinations not listed, such as Ganalg1 with i 1, leave all four fields as they
        // were, so values from an earlier pick stay in effect.
        combo_medi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // One of only two branches that set cond to 1; with Ganalg1 set, Modal still uses
                // DosisXdia1 because its check also requires Ganalg4.
                if (gotasSelected == 1 && gFamilySelected == 1 && Ganalg1 == 1 && i == 0){
                    divisor = 4;
                    mg = 100;
                    ml_tab = 5;
                    cond = 1;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && Ganalg2 == 1 && i == 0){
                    mg = 200;
                    ml_tab = 5;
                    divisor = 3;
                    cond = 0;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && Ganalg2 == 1 && i == 1){
                    mg = 400;
                    ml_tab = 5;
                    divisor = 3;
                    cond = 0;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && Ganalg3 == 1 && i == 0){
                    mg = 40;
                    ml_tab = 30;
                    divisor = 3;
                    cond = 0;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && Ganalg3 == 1 && i == 1){
                    mg = 50;
                    ml_tab = 30;
                    divisor = 3;
                    cond = 0;
                }else if(gotasSelected == 1 && gFamilySelected == 1 && Ganalg4 == 1 && i == 0){
                    // cond 1 together with Ganalg4 makes Modal compute with DosisXdia1_1, so this
                    // product's 15 is applied after dividing by 3.
                    mg = 15;
                    ml_tab = 10;
                    divisor = 3;
                    cond = 1;
                }
                //Suspension
                else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg1 == 1 && i == 0){
                    // Every suspension entry sets ml_tab to 60 and cond to 0. DosisXdia2 reads
                    // only mg from these fields, so divisor picks nothing here.
                    mg = 120;
                    ml_tab = 60;
                    divisor = 6;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg1 == 1 && i == 1){
                    mg = 160;
                    ml_tab = 60;
                    divisor = 6;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg2 == 1 && i == 0){
                    mg = 250;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg2 == 1 && i == 1){
                    mg = 350;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg3 == 1 && i == 0){
                    mg = 100;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg4 == 1 && i == 0){
                    mg = 10;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg4 == 1 && i == 1){
                    // Strengths can be fractional, hence the double field; at kg 10 and dosis 1,
                    // DosisXdia2 gives 10/12.5 = 0.8, then 4.0 ml.
                    mg = 12.5;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg5 == 1 && i == 0){
                    mg = 125;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg5 == 1 && i == 1){
                    mg = 50;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;
                }else if(suspensionSelected == 1 && sFamilySelected == 1 && Sanalg5 == 1 && i == 2){
                    mg = 275;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;
                }
                //Tableta
                else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg1 == 1 && i == 0){
                    // Every tablet entry sets ml_tab to 1 and cond to 0; Modal shows kg*dosis/mg
                    // as the number of tablets.
                    mg = 80;
                    ml_tab = 1;
                    divisor = 6;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg1 == 1 && i == 1){
                    mg = 500;
                    ml_tab = 1;
                    divisor = 6;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg2 == 1 && i == 0){
                    mg = 500;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg3 == 1 && i == 0){
                    mg = 200;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg3 == 1 && i == 1){
                    mg = 400;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg3 == 1 && i == 2){
                    mg = 800;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg4 == 1 && i == 0){
                    mg = 25;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg4 == 1 && i == 1){
                    mg = 50;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg5 == 1 && i == 0){
                    mg = 10;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg6 == 1 && i == 0){
                    mg = 100;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg6 == 1 && i == 1){
                    mg = 275;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg6 == 1 && i == 2){
                    mg = 550;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }else if(tabletSelected == 1 && tFamilySelected == 1 && Tanalg7 == 1 && i == 0){
                    mg = 100;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Keeps dosis in step with the chosen entry; this listener also fires when the combo_antib
        // listener replaces the adapter, so dosis becomes the first dose of the new list.
        combo_dosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every entry of the d1 to d16 arrays must read as a number, because parseDouble
                // throws NumberFormatException on any other text.
                String doss = adapterView.getItemAtPosition(i).toString();
                dosis = Double.parseDouble(doss);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Builds a fresh dialog on each call, computes the dose for the current form from the static
     * fields and shows it. A form, product and dose should be picked first. With no form flag set,
     * no branch runs and the result text stays as the layout defines it.
     */
    public void Modal(View v){
        modal = new Dialog(ViaOral.this);
        modal.setContentView(R.layout.modal_result);

        // Both the close text and the list button only dismiss the dialog; neither changes any
        // stored selection.
        TextView close = modal.findViewById(R.id.close);
        Button b = modal.findViewById(R.id.list);
        TextView peso = modal.findViewById(R.id.pesosF);
        TextView ti = modal.findViewById(R.id.tipo);
        ImageView img = modal.findViewById(R.id.img);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });
        // tipo is null until a radio button is clicked.
        ti.setText(tipo);
        // The radio listeners keep at most one form flag set, so at most one of the branches below
        // runs.
        if(gotasSelected == 1) {
            img.setImageResource(R.drawable.gotas);
            // Computed for every drops product; the Ganalg4 check below may overwrite the
            // displayed result.
            DosisXdia1(pesos,dosis,divisor,ml_tab,mg);
            // The pattern "0.0" always shows one decimal and rounds half-even, so 6.666… prints as
            // 6.7 and 30 as 30.0.
            DecimalFormat f = new DecimalFormat ("0.0");

            peso.setText(f.format(UnitariaDosis) + " gotas.");

            // Recomputes with DosisXdia1_1 only for the Ganalg4 product whose cond is 1. With kg
            // 10, dosis 1.5 and mg 15 the text changes from DosisXdia1's 20.0 to 6.7 gotas.
            if(gotasSelected == 1 && gFamilySelected ==1 && Ganalg4 ==1 && cond==1){
                DosisXdia1_1(pesos,dosis,divisor,ml_tab,mg);
                peso.setText(f.format(UnitariaDosis) + " gotas.");
            }
            // ----- Gotas
        }else if (suspensionSelected == 1){
            img.setImageResource(R.drawable.jarabe);
            // Suspension results are shown from UnitariaDosis in ml.
            DosisXdia2(pesos,dosis,divisor,ml_tab,mg);
            DecimalFormat fs = new DecimalFormat ("0.0");
            peso.setText(fs.format(UnitariaDosis) + " ml");
            //-----jarabe
        }else if(tabletSelected == 1){
            img.setImageResource(R.drawable.tableta);
            // Tablet results are shown from Xdosis, since DosisXdia3 does not update
            // UnitariaDosis.
            DosisXdia3(pesos,dosis,divisor,ml_tab,mg);
            DecimalFormat f = new DecimalFormat ("0.0");
            peso.setText(f.format(Xdosis) + " Tab");
            //----tableta
        }
        // Clears the window's default background so only the modal_result layout's own drawing
        // shows; it is set before show() so the dialog never appears with the default frame.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modal.show();
    }
}
