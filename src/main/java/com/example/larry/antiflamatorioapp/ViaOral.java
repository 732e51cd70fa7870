/*
 * Computes an oral dose for a weight passed in by the launching intent, by leading the user
 * through a chain of spinners and showing the result in a dialog. A radio button picks the
 * presentation (drops, suspension or tablet) and fills the family spinner. Each spinner's
 * selection listener then fills the next spinner and sets static flags, and the medication spinner
 * stores the product constants mg, ml_tab, divisor and cond. The dose spinner stores the chosen
 * dose, and Modal reads all of this shared static state, calls one of the DosisXdia methods and
 * formats the result. Because the state lives in static fields, Modal only gives a meaningful
 * result after that chain of selections has run, and the values outlive any single activity
 * instance.
 */
package com.example.larry.antiflamatorioapp;

import android.app.Dialog;
import android.content.Intent;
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
 * All selection state is static and shared by the listeners built in onCreate and by Modal;
 * onCreate does not reset it, so a new screen starts with the previous selection's values until
 * the user chooses again.
 */
public class ViaOral extends AppCompatActivity {

    /**
     * Displays the weight parsed in onCreate.
     */
    TextView tp;
    /**
     * Weight parsed from the "peso" intent extra; it is the p argument that every dose formula
     * multiplies by.
     */
    static public double pesos;
    /**
     * Spinners form a chain in this order: family, second-level list, medication, dose; each
     * listener fills or reads the next one.
     */
    Spinner combo_fami, combo_antib, combo_medi, combo_dosis;
    RadioButton rb1, rb2, rb3;
    /**
     * Made visible by any of the three radio listeners once a presentation is picked.
     */
    Button bn1;
    // Selected presentation (drops / suspension / tablet) and whether its family list is active
    static int dropsSelected, suspensionSelected, tabletSelected, dropsFamilySelected,
            suspensionFamilySelected, tabletFamilySelected;
    /**
     * Replaced by a new Dialog on every Modal call.
     */
    Dialog modal;

    /**
     * One-hot flags: Ganalg1–4 mark which entry of the drops second-level list was chosen,
     * Sanalg1–5 the suspension list; the second-level listener sets one flag of the active group
     * to 1 and the rest to 0, and the medication listener tests them.
     */
    static int Ganalg1, Ganalg2, Ganalg3, Ganalg4, Sanalg1, Sanalg2, Sanalg3, Sanalg4, Sanalg5;
    /**
     * Same one-hot scheme for the tablet second-level list, positions 0 to 6 mapping to Tanalg1 to
     * Tanalg7.
     */
    static int Tanalg1, Tanalg2, Tanalg3, Tanalg4, Tanalg5, Tanalg6, Tanalg7;

    /**
     * Label set by the radio listeners and shown in the result dialog.
     */
    static public String tipo;
    /**
     * Product constants set by the medication listener; mg is the divisor in the drops, suspension
     * and tablet formulas, and cond equal to 1 together with Ganalg4 makes Modal use DosisXdia1_1.
     */
    static public double mg, ml_tab, cond;
    /**
     * Written by every DosisXdia method; Modal shows it directly for tablets.
     */
    static public double Xdosis;
    /**
     * divisor comes from the medication listener, dosis from the dose spinner's selected text.
     */
    static public double divisor, dosis;
    /**
     * Written by DosisXdia, DosisXdia1, DosisXdia1_1 and DosisXdia2 but not by DosisXdia3; Modal
     * shows it for drops and suspension.
     */
    static public double UnitariaDosis;

    public static String imagend;
    public static String med;

    /**
     * Divides weight times dose by div, then scales by Ml over m; with p 10, d 15, div 3, Ml 5 and
     * m 100 it sets Xdosis to 50 and UnitariaDosis to 2.5. Results go only to the static fields,
     * so callers read them afterwards.
     */
    public static void DosisXdia(double p, double d, double div, double Ml, double m) {
        Xdosis = (p * d) / (div);
        UnitariaDosis = (Xdosis * Ml) / m;

    }

    /**
     * Drops formula: divides weight times dose by the static mg field, so the medication listener
     * must have set mg first, then multiplies by 20. With pesos 10, dosis 15 and mg 100, Xdosis is
     * 1.5 and UnitariaDosis 30, shown as "30.0 gotas.". An mg of 0 yields an infinite double
     * instead of throwing.
     */
    public static void DosisXdia1(double p, double d, double div, double Ml, double m) {
        Xdosis = (p * d) / (mg);
        UnitariaDosis = (Xdosis * 20);
    }

    /**
     * Divides weight times dose by a fixed 3, then divides by the static mg and multiplies by 20;
     * with pesos 10, dosis 15 and mg 15, Xdosis is 50 and UnitariaDosis (50 / 15) * 20 ≈ 66.67,
     * shown as "66.7 gotas.".
     */
    public static void DosisXdia1_1(double p, double d, double div, double Ml, double m) {
        Xdosis = (p * d) / (3);
        UnitariaDosis = ((Xdosis / mg) * 20);
    }

    /**
     * Suspension formula: weight times dose over the static mg, times 5; with pesos 12, dosis 10
     * and mg 120, Xdosis is 1 and UnitariaDosis 5, shown as "5.0 ml".
     */
    public static void DosisXdia2(double p, double d, double div, double Ml, double m) {
        Xdosis = (p * d) / (mg);
        UnitariaDosis = (Xdosis * 5);
    }

    /**
     * Tablet formula: sets only Xdosis to weight times dose over the static mg, leaving
     * UnitariaDosis as the last call left it; with pesos 20, dosis 25 and mg 500 the result is
     * "1.0 Tab".
     */
    public static void DosisXdia3(double p, double d, double div, double Ml, double m) {
        Xdosis = (p * d) / (mg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_oral);
        tp = findViewById(R.id.Tpeso);
        combo_fami = findViewById(R.id.fami);
        combo_antib = findViewById(R.id.antib);
        combo_medi = findViewById(R.id.medi);
        combo_dosis = findViewById(R.id.dos);

        rb1 = findViewById(R.id.rb_got);
        rb2 = findViewById(R.id.rb_susp);
        rb3 = findViewById(R.id.rb_table);
        bn1 = findViewById(R.id.btn1);

        // adap is the family list for all three presentations; adap1 to adap3 are the second-level
        // lists for drops, suspension and tablets. These locals are captured by anonymous
        // listeners, so they must stay effectively final or the code will not compile.
        ArrayAdapter<CharSequence> adap = ArrayAdapter.createFromResource(ViaOral.this, R.array.Gene1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap1 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Gfami1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap2 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sfami1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap3 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tfami1, android.R.layout.simple_spinner_item);

        // Medication lists, one per second-level entry: adap4 to adap7 for drops positions 0 to 3,
        // adap8 to adap12 for suspension 0 to 4, adap13 to adap19 for tablets 0 to 6.
        ArrayAdapter<CharSequence> adap4 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Ganalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap5 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Ganalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap6 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Ganalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap7 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Ganalge4, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap8 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sanalge, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap9 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sanalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap10 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sanalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap11 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sanalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap12 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Sanalge4, android.R.layout.simple_spinner_item);

        ArrayAdapter<CharSequence> adap13 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap14 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap15 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap16 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge4, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap17 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge5, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap18 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge6, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap19 = ArrayAdapter.createFromResource(ViaOral.this, R.array.Tanalge7, android.R.layout.simple_spinner_item);

        // Dose lists paired one-to-one with adap4 to adap19 by the second-level listener; every
        // entry must parse as a double because the dose listener calls Double.parseDouble on the
        // selected text.
        ArrayAdapter<CharSequence> adap20 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d1, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap21 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d2, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap22 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d3, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap23 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d4, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap24 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d5, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap25 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d6, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap26 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d7, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap27 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d8, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap28 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d9, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap29 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d10, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap30 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d11, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap31 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d12, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap32 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d13, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap33 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d14, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap34 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d15, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adap35 = ArrayAdapter.createFromResource(ViaOral.this, R.array.d16, android.R.layout.simple_spinner_item);

        Intent intent = getIntent();
        // The launching intent must carry a numeric string under "peso": a missing extra makes
        // parseDouble throw NullPointerException and a non-numeric one NumberFormatException,
        // either of which ends onCreate.
        pesos = Double.parseDouble(intent.getStringExtra("peso"));
        tp.setText(String.valueOf(pesos));

        // The three radio listeners act only when their button ends up checked; each sets exactly
        // one presentation flag to 1, loads the same family list adap, sets the dialog label and
        // reveals bn1. Since the family list is the same for all, the flags alone decide what the
        // next spinner shows.
        rb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rb1.isChecked()) {
                    dropsSelected = 1;
                    suspensionSelected = 0;
                    tabletSelected = 0;
                    combo_fami.setAdapter(adap);
                    tipo = "GOTAS";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rb2.isChecked()) {
                    combo_fami.setAdapter(adap);
                    dropsSelected = 0;
                    suspensionSelected = 1;
                    tabletSelected = 0;
                    tipo = "SUSPENSI\u00d3N";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });

        rb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rb3.isChecked()) {
                    combo_fami.setAdapter(adap);
                    tabletSelected = 1;
                    dropsSelected = 0;
                    suspensionSelected = 0;
                    tipo = "TABLETA";
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Chooses the second-level list from the presentation flags only; the selected position is
        // not read. It copies the presentation into the family flags, which the next two listeners
        // require to match, and changes nothing when no presentation flag is set.
        combo_fami.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (dropsSelected == 1) {
                    combo_antib.setAdapter(adap1);
                    dropsFamilySelected = 1;
                    suspensionFamilySelected = 0;
                    tabletFamilySelected = 0;
                } else if (suspensionSelected == 1) {
                    combo_antib.setAdapter(adap2);
                    dropsFamilySelected = 0;
                    suspensionFamilySelected = 1;
                    tabletFamilySelected = 0;
                } else if (tabletSelected == 1) {
                    combo_antib.setAdapter(adap3);
                    dropsFamilySelected = 0;
                    suspensionFamilySelected = 0;
                    tabletFamilySelected = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        combo_antib.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the second-level position to a medication list and its paired dose list and
                // marks it with a one-hot flag; both the presentation flag and its family flag
                // must be 1. For example, tablets at position 4 load adap17 and adap33 and leave
                // only Tanalg5 at 1. Only the active group's flags are reset, so another
                // presentation's flags keep old values, which later tests ignore because each also
                // checks the presentation flag. A position beyond the group's range changes
                // nothing.
                if (dropsSelected == 1 && dropsFamilySelected == 1 && position == 0) {
                    combo_medi.setAdapter(adap4);
                    combo_dosis.setAdapter(adap20);
                    Ganalg1 = 1;
                    Ganalg2 = 0;
                    Ganalg3 = 0;
                    Ganalg4 = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && position == 1) {
                    combo_medi.setAdapter(adap5);
                    combo_dosis.setAdapter(adap21);
                    Ganalg1 = 0;
                    Ganalg2 = 1;
                    Ganalg3 = 0;
                    Ganalg4 = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && position == 2) {
                    combo_medi.setAdapter(adap6);
                    combo_dosis.setAdapter(adap22);
                    Ganalg1 = 0;
                    Ganalg2 = 0;
                    Ganalg3 = 1;
                    Ganalg4 = 0;
                }else if (dropsSelected == 1 && dropsFamilySelected == 1 && position == 3) {
                    combo_medi.setAdapter(adap7);
                    combo_dosis.setAdapter(adap23);
                    Ganalg1 = 0;
                    Ganalg2 = 0;
                    Ganalg3 = 0;
                    Ganalg4 = 1;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && position == 0) {
                    combo_medi.setAdapter(adap8);
                    combo_dosis.setAdapter(adap24);
                    Sanalg1 = 1;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && position == 1) {
                    combo_medi.setAdapter(adap9);
                    combo_dosis.setAdapter(adap25);
                    Sanalg1 = 0;
                    Sanalg2 = 1;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && position == 2) {
                    combo_medi.setAdapter(adap10);
                    combo_dosis.setAdapter(adap26);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 1;
                    Sanalg4 = 0;
                    Sanalg5 = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && position == 3) {
                    combo_medi.setAdapter(adap11);
                    combo_dosis.setAdapter(adap27);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 1;
                    Sanalg5 = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && position == 4) {
                    combo_medi.setAdapter(adap12);
                    combo_dosis.setAdapter(adap28);
                    Sanalg1 = 0;
                    Sanalg2 = 0;
                    Sanalg3 = 0;
                    Sanalg4 = 0;
                    Sanalg5 = 1;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 0) {
                    combo_medi.setAdapter(adap13);
                    combo_dosis.setAdapter(adap29);
                    Tanalg1 = 1;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 1) {
                    combo_medi.setAdapter(adap14);
                    combo_dosis.setAdapter(adap30);
                    Tanalg1 = 0;
                    Tanalg2 = 1;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 2) {
                    combo_medi.setAdapter(adap15);
                    combo_dosis.setAdapter(adap31);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 1;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 3) {
                    combo_medi.setAdapter(adap16);
                    combo_dosis.setAdapter(adap32);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 1;
                    Tanalg5 = 0;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 4) {
                    combo_medi.setAdapter(adap17);
                    combo_dosis.setAdapter(adap33);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 1;
                    Tanalg6 = 0;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 5) {
                    combo_medi.setAdapter(adap18);
                    combo_dosis.setAdapter(adap34);
                    Tanalg1 = 0;
                    Tanalg2 = 0;
                    Tanalg3 = 0;
                    Tanalg4 = 0;
                    Tanalg5 = 0;
                    Tanalg6 = 1;
                    Tanalg7 = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && position == 6) {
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        combo_medi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sets the product constants from the active one-hot flag and the medication
                // position. A combination not listed here, such as drops with Ganalg1 at position
                // 1, leaves mg, ml_tab, divisor and cond at the previous selection's values, and
                // Modal computes with those.
                if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg1 == 1 && position == 0) {
                    // cond is 1 here, but Modal switches formulas only when Ganalg4 is also 1, so
                    // for this entry the plain drops formula applies.
                    divisor = 4;
                    mg = 100;
                    ml_tab = 5;
                    cond = 1;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg2 == 1 && position == 0) {
                    mg = 200;
                    ml_tab = 5;
                    divisor = 3;
                    cond = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg2 == 1 && position == 1) {
                    mg = 400;
                    ml_tab = 5;
                    divisor = 3;
                    cond = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg3 == 1 && position == 0) {
                    mg = 40;
                    ml_tab = 30;
                    divisor = 3;
                    cond = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg3 == 1 && position == 1) {
                    mg = 50;
                    ml_tab = 30;
                    divisor = 3;
                    cond = 0;
                } else if (dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg4 == 1 && position == 0) {
                    // The only entry where cond and Ganalg4 are both 1, which makes Modal replace
                    // the drops result with DosisXdia1_1.
                    mg = 15;
                    ml_tab = 10;
                    divisor = 3;
                    cond = 1;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg1 == 1 && position == 0) {
                    mg = 120;
                    ml_tab = 60;
                    divisor = 6;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg1 == 1 && position == 1) {
                    mg = 160;
                    ml_tab = 60;
                    divisor = 6;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg2 == 1 && position == 0) {
                    mg = 250;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg2 == 1 && position == 1) {
                    mg = 350;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg3 == 1 && position == 0) {
                    mg = 100;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg4 == 1 && position == 0) {
                    mg = 10;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg4 == 1 && position == 1) {
                    mg = 12.5;
                    ml_tab = 60;
                    divisor = 3;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg5 == 1 && position == 0) {
                    mg = 125;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg5 == 1 && position == 1) {
                    mg = 50;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;
                } else if (suspensionSelected == 1 && suspensionFamilySelected == 1 && Sanalg5 == 1 && position == 2) {
                    mg = 275;
                    ml_tab = 60;
                    divisor = 2;
                    cond = 0;

                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg1 == 1 && position == 0) {
                    mg = 80;
                    ml_tab = 1;
                    divisor = 6;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg1 == 1 && position == 1) {
                    mg = 500;
                    ml_tab = 1;
                    divisor = 6;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg2 == 1 && position == 0) {
                    mg = 500;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg3 == 1 && position == 0) {
                    mg = 200;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg3 == 1 && position == 1) {
                    mg = 400;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg3 == 1 && position == 2) {
                    mg = 800;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg4 == 1 && position == 0) {
                    mg = 25;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg4 == 1 && position == 1) {
                    mg = 50;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg5 == 1 && position == 0) {
                    mg = 10;
                    ml_tab = 1;
                    divisor = 3;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg6 == 1 && position == 0) {
                    mg = 100;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg6 == 1 && position == 1) {
                    mg = 275;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                } else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg6 == 1 && position == 2) {
                    mg = 550;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }else if (tabletSelected == 1 && tabletFamilySelected == 1 && Tanalg7 == 1 && position == 0) {
                    mg = 100;
                    ml_tab = 1;
                    divisor = 2;
                    cond = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        combo_dosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected dose by parsing the item's text; a non-numeric entry throws
                // NumberFormatException. Until an item is selected, dosis keeps its default 0 or
                // the value from an earlier launch, since the field is static.
                dosis = Double.parseDouble(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Builds a fresh dialog on each call, picks the formula from the presentation flags and shows
     * the formatted result with a matching image. It reads only the static state filled by the
     * listeners, so it depends on a presentation, medication and dose having been chosen; with no
     * presentation flag set, the image and result text keep whatever the layout defines.
     */
    public void Modal(View view) {
        modal = new Dialog(ViaOral.this);
        modal.setContentView(R.layout.modal_result);
        TextView close = modal.findViewById(R.id.close);
        Button btn_list = modal.findViewById(R.id.list);

        TextView p = modal.findViewById(R.id.pesosF);
        TextView t = modal.findViewById(R.id.tipo);
        ImageView im = modal.findViewById(R.id.img);

        // Both the close view and the list button only dismiss the dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });
        btn_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });

        t.setText(tipo);
        if(dropsSelected == 1){
            im.setImageResource(R.drawable.gotas);
            // DosisXdia1 runs first for every drops product; the nested check below overwrites
            // UnitariaDosis and the text only when Ganalg4 and cond are both 1. DecimalFormat
            // "0.0" keeps one decimal and rounds half-even by default, so 2.25 becomes "2.2".
            DosisXdia1(pesos, dosis, divisor, ml_tab, mg );
            p.setText(new DecimalFormat("0.0").format(UnitariaDosis) + " gotas.");
            if(dropsSelected == 1 && dropsFamilySelected == 1 && Ganalg4 == 1 && cond == 1){
                DosisXdia1_1(pesos, dosis, divisor, ml_tab, mg );
                p.setText(new DecimalFormat("0.0").format(UnitariaDosis) + " gotas.");

            }
        }else if(suspensionSelected == 1){
            im.setImageResource(R.drawable.jarabe);
            // Suspension shows UnitariaDosis in millilitres.
            DosisXdia2(pesos, dosis, divisor, ml_tab, mg );
            p.setText(new DecimalFormat("0.0").format(UnitariaDosis) + " ml");
        }else if(tabletSelected == 1){
            im.setImageResource(R.drawable.tableta);
            DosisXdia3(pesos, dosis, divisor, ml_tab, mg );
            // Tablets show Xdosis, because DosisXdia3 does not update UnitariaDosis.
            p.setText(new DecimalFormat("0.0").format(Xdosis) + " Tab");
        }

        // Clears the dialog window's default background so only the layout's own background shows.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        modal.show();
    }

}
