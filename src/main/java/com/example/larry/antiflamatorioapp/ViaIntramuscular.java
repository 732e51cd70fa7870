/*
 * Computes an intramuscular ampoule count from the weight in the "peso" extra and from choices on
 * three spinners, then shows the count in a dialog. The ampoule radio button loads the family and
 * drug lists. Picking a drug sets one flag among A1 to A4 and the formula selector COND, and loads
 * the matching presentation and dose lists. Picking a presentation sets mg, ml_tab and divisor
 * from those flags, and picking a dose parses it into dosis. Modal reads this state and calls one
 * of the three DosisXdia methods. All of this state is static, so it persists across instances in
 * the same process.
 */
package com.example.larry.antiflamatorioapp;

import android.app.Dialog;
import android.content.Intent;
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

public class ViaIntramuscular extends AppCompatActivity {
    TextView tp;
    /**
     * Parsed in onCreate from the string the menu sends; Double.parseDouble throws if the extra is
     * missing or not numeric.
     */
    public static double pesos;
    Spinner combo_antib,combo_fami,combo_medi,combo_dosis;
    RadioButton ampouleRadio;
    Button bn1;
    /**
     * Ampoules per dose as printed in the result, written by the DosisXdia methods.
     */
    public static double UnitariaDosis;
    public static double Xdosis;
    /**
     * Strength of the chosen presentation and the divisor of the ampoule formula; it stays 0 until
     * a presentation is picked.
     */
    public static double mg;
    public static double ml_tab;
    public static double divisor;
    /**
     * Set to 1 only by the radio listener and never cleared here, so a later visit in the same
     * process starts with it already set.
     */
    public static int radioSelected;
    public static double dosis;
    public static String tipo,imagend,med;
    Dialog modal;
    /**
     * Selects the formula in Modal: 1 uses factor 3, while 2 and 3 both use factor 2.
     */
    public static int COND;
    /**
     * After a drug pick exactly one of these is 1, which tells combo_medi whose presentation list
     * is showing.
     */
    public static int A1,A2,A3,A4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_intramuscular);
        tp=findViewById(R.id.Tpeso);
        combo_fami=findViewById(R.id.fami);
        combo_antib=findViewById(R.id.antib);
        combo_medi=findViewById(R.id.medi);
        combo_dosis=findViewById(R.id.dos);
        ampouleRadio=findViewById(R.id.rb_amp);

        bn1=findViewById(R.id.btn2);

        // Each adapter is built once here, and the listeners below only swap them into the
        // spinners.
        final ArrayAdapter<CharSequence> general= ArrayAdapter.createFromResource(this,R.array.Generico,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap= ArrayAdapter.createFromResource(this,R.array.ampoy,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap1= ArrayAdapter.createFromResource(this,R.array.Amp1,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap2= ArrayAdapter.createFromResource(this,R.array.Amp2,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap3= ArrayAdapter.createFromResource(this,R.array.Amp3,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap4= ArrayAdapter.createFromResource(this,R.array.Amp4,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap5= ArrayAdapter.createFromResource(this,R.array.Amp5,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap6= ArrayAdapter.createFromResource(this,R.array.Amp6,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap7= ArrayAdapter.createFromResource(this,R.array.Amp7,android.R.layout.simple_spinner_item);
        final ArrayAdapter<CharSequence> adap8= ArrayAdapter.createFromResource(this,R.array.Amp8,android.R.layout.simple_spinner_item);


        Intent inte=getIntent();
        pesos=Double.parseDouble(inte.getStringExtra("peso"));
        tp.setText(String.valueOf(pesos));



        ampouleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checked state sets radioSelected, and Modal shows a result only when
                // radioSelected is 1.
                if(ampouleRadio.isChecked()){
                    radioSelected=1;
                    tipo="AMPOLLA";
                    combo_fami.setAdapter(general);
                    combo_antib.setAdapter(adap);
                    bn1.setVisibility(View.VISIBLE);
                }
            }
        });



        // Each drug position pairs a presentation list with a dose list and sets the flags and
        // COND; a position above 3 changes nothing.
        combo_antib.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    combo_medi.setAdapter(adap1);
                    combo_dosis.setAdapter(adap5);
                    A1=1; A2=0; A3=0; A4=0;
                    COND=2;
                }
                else if(position==1){
                    combo_medi.setAdapter(adap2);
                    combo_dosis.setAdapter(adap6);
                    A1=0; A2=1; A3=0; A4=0;
                    COND=1;
                }
                else if(position==2){
                    combo_medi.setAdapter(adap3);
                    combo_dosis.setAdapter(adap8);
                    A1=0; A2=0; A3=1; A4=0;
                    COND=3;
                }
                else if(position==3){
                    combo_medi.setAdapter(adap4);
                    combo_dosis.setAdapter(adap7);
                     A1=0; A2=0; A3=0; A4=1;
                     COND=3;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position is read together with the flag, so the same position means a different product
        // for each drug; an unlisted pair, such as position 1 with A1, leaves mg, ml_tab and
        // divisor as they were.
        combo_medi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0&&A1==1){ mg=1000;
                    ml_tab=2; divisor=3;
                }
                else if(position==0&&A2==1){
                    mg=75; ml_tab=3; divisor=3;
                }
                else if(position==0&&A3==1){
                    mg=30; ml_tab=1; divisor=4;
                }
                else if (position==1&&A3==1){
                    mg=60; ml_tab=1; divisor=4;

                }
                else if(position==0&&A4==1){
                    mg=100; ml_tab=2; divisor=2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        combo_dosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each entry of the dose arrays must be numeric text, because the displayed item
                // is parsed straight into dosis.
                dosis =Double.parseDouble(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Example: weight 70 and dose 1 give Xdosis 70; with mg 1000 from the A1 presentation,
     * UnitariaDosis is 70 times 2 over 1000, which is 0.14, and Modal prints it as 0.1 Amp.
     */
    public static void DosisXdia(double p, double d, double d1,double ml, double mg){
        Xdosis=p*d;
        UnitariaDosis=Xdosis*2/mg;


    }

    /**
     * Factor 3 instead of 2: for the A2 drug with weight 70, dose 1 and mg 75, 70 times 3 over 75
     * gives 2.8 Amp.
     */
    public static void DosisXdia1(double p, double d, double d1,double ml, double mg){
        Xdosis=p*d;
        UnitariaDosis=Xdosis*3/mg;


    }
    /**
     * Same steps as DosisXdia; COND 3 selects it for the last two drug positions.
     */
    public static void DosisXdia22(double p, double d, double d1,double ml, double mg){
        Xdosis=p*d;
        UnitariaDosis=Xdosis*2/mg;


    }
    /**
     * Builds a new result dialog on each call from whatever static state the listeners have left;
     * both the close label and the list button only dismiss it.
     */
    public void Modal(View v){

        modal=new Dialog(this);
        modal.setContentView(R.layout.modal_result);
        final TextView closere=modal.findViewById(R.id.close);
        final Button listar=modal.findViewById(R.id.list);
        final TextView pesoF=modal.findViewById(R.id.pesosF);
        final TextView tipoF=modal.findViewById(R.id.tipo);
        final ImageView img=modal.findViewById(R.id.img);

        closere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });
        listar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });
        // tipo is null until the radio is checked, and TextView shows empty text for null.
        tipoF.setText(tipo);

        // Nothing is computed unless the ampoule radio button set radioSelected. With COND
        // outside 1 to 3, the result text is left as the layout has it.
        if(radioSelected==1){
            img.setImageResource(R.drawable.ampolla);
            // While mg is still 0, the double division gives infinity or NaN instead of throwing.
            if(COND==2){
                DosisXdia(pesos,dosis,divisor,ml_tab,mg);
                // DecimalFormat rounds half-even by default, so 0.25 prints as 0.2.
                pesoF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }
            else if(COND==1){
                DosisXdia1(pesos,dosis,divisor,ml_tab,mg);
                pesoF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }
            else if(COND==3){
                DosisXdia22(pesos,dosis,divisor,ml_tab,mg);
                pesoF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }

        }

        // Transparent window background, so only the layout's own drawing shows.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        modal.show();
    }
}
