/*
 * Computes an intramuscular dose in ampoules from the weight passed by the menu. onCreate parses
 * the "peso" extra, and tapping the ampoule radio loads the first two spinners. Picking a product
 * in combo_antib swaps in matching drug and dose lists and sets the category flags and COND;
 * combo_medi then sets mg, ml_tab and divisor for that category, and combo_dosis sets the per-kg
 * dosis. Modal reads this shared state, picks one of three formulas by COND and shows the result.
 * All computed values live in static fields, so selections made on one instance stay visible to
 * later ones until they are overwritten.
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

public class ViaIntramuscular extends AppCompatActivity {
    TextView weightText;
    Spinner combo_fami;
    Spinner combo_antib;
    Spinner combo_medi;
    Spinner combo_dosis;
    Button listButton;
    RadioButton ampouleRadio;
    Dialog modal;

    public static String imagend;
    public static String med;
    /**
     * dosis is the per-kg figure from combo_dosis, Xdosis is the weight times that figure, and
     * UnitariaDosis is the ampoule count that Modal displays.
     */
    public static double dosis;
    public static double Xdosis;
    public static double mg;
    public static String tipo;
    public static double pesos;
    /**
     * Chooses the formula in Modal: 2 selects DosisXdia, 1 selects DosisXdia1 and 3 selects
     * DosisXdia22. Until a product is picked it keeps its previous value (0 on a fresh process),
     * and with 0 Modal sets no result text.
     */
    public static int COND;
    /**
     * Becomes 1 once the ampoule radio is checked; while it is 0, Modal computes nothing.
     */
    public static int radioSelected;
    public static double ml_tab;
    public static double divisor;
    public static double UnitariaDosis;
    /**
     * A product selection sets exactly one of these four flags to 1; combo_medi uses them to know
     * which drug list its position refers to.
     */
    public static int flagCategory1;
    public static int flagCategory2;
    public static int flagCategory3;
    public static int flagCategory4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_intramuscular);
        weightText = findViewById(R.id.Tpeso);
        combo_fami = findViewById(R.id.fami);
        combo_antib = findViewById(R.id.antib);
        combo_medi = findViewById(R.id.medi);
        combo_dosis = findViewById(R.id.dos);
        ampouleRadio = findViewById(R.id.rb_amp);
        listButton = findViewById(R.id.btn2);

        //creacion de cada adapters de lista de antibioticos

        ArrayAdapter general = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Generico, android.R.layout.simple_spinner_item);

        // adap fills combo_antib. adap1 to adap4 are the drug lists and adap5 to adap8 the dose
        // lists, paired by product position in the combo_antib listener.
        ArrayAdapter adap = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.ampoy, android.R.layout.simple_spinner_item);

        ArrayAdapter adap1 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp1, android.R.layout.simple_spinner_item);
        ArrayAdapter adap2 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp2, android.R.layout.simple_spinner_item);
        ArrayAdapter adap3 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp3, android.R.layout.simple_spinner_item);
        ArrayAdapter adap4 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp4, android.R.layout.simple_spinner_item);
        ArrayAdapter adap5 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp5, android.R.layout.simple_spinner_item);
        ArrayAdapter adap6 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp6, android.R.layout.simple_spinner_item);
        ArrayAdapter adap7 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp7, android.R.layout.simple_spinner_item);
        ArrayAdapter adap8 = ArrayAdapter.createFromResource(ViaIntramuscular.this,
                R.array.Amp8, android.R.layout.simple_spinner_item);



        //Obtener valor de peso enviado desde el menu
        String get_text = getIntent().getStringExtra("peso");
//valor parseo de string a double
        pesos = Double.parseDouble(get_text);
// argumento valor(muestra el peso en formato double)
        weightText.setText(String.valueOf(pesos));
        /**Obtener tipo de presentacion y muestra el spinner*/
        ampouleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the checked state configures anything: the spinners stay empty and the list
                // button stays hidden until this radio is tapped.
                if (ampouleRadio.isChecked() == true) {
                    //valor de 1 si entre
                    radioSelected = 1;
                    tipo = "AMPOLLA";
                    combo_fami.setAdapter(general);
                    combo_antib.setAdapter(adap);
                    listButton.setVisibility(View.VISIBLE);
                }
            }
        });

        /**Spinner de marcas comerciales**/
        combo_antib.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position mapping: 0 gives adap1/adap5 and COND 2; 1 gives adap2/adap6 and COND
                // 1; 2 gives adap3/adap8 and 3 gives adap4/adap7, both with COND 3. A position
                // above 3 changes nothing and keeps the previous state.
                if (i == 0) {
                    combo_medi.setAdapter(adap1);
                    combo_dosis.setAdapter(adap5);
                    flagCategory1 = 1;
                    flagCategory2 = 0;
                    flagCategory3 = 0;
                    flagCategory4 = 0;
                    /** condicion para antibiotico primero generico**/
                    COND = 2;
                } else {
                    if (i == 1) {
                        combo_medi.setAdapter(adap2);
                        combo_dosis.setAdapter(adap6);
                        flagCategory1 = 0;
                        flagCategory2 = 1;
                        flagCategory3 = 0;
                        flagCategory4 = 0;
                        COND = 1;
                    } else {
                        if (i == 2) {
                            combo_medi.setAdapter(adap3);
                            combo_dosis.setAdapter(adap8);
                            flagCategory1 = 0;
                            flagCategory2 = 0;
                            flagCategory3 = 1;
                            flagCategory4 = 0;
                            COND = 3;
                        } else {
                            if (i == 3) {
                                combo_medi.setAdapter(adap4);
                                combo_dosis.setAdapter(adap7);
                                flagCategory1 = 0;
                                flagCategory2 = 0;
                                flagCategory3 = 0;
                                flagCategory4 = 1;
                                COND = 3;
                            }
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
//selector de medicamento (mg, ml_tab y divisor)
        combo_medi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only these five position and category pairs set values. Any other pair, such as
                // position 1 under category 1, keeps mg, ml_tab and divisor from the previous
                // pick. Example: category 3 at position 1 gives mg 60, ml_tab 1 and divisor 4.
                if (i == 0 && flagCategory1 == 1) {
                    /**Valor de miligramos**/
                    mg = 1000;
                    /**ml_tab valor de ml para el modal**/
                    ml_tab = 2;
                    /**valor divisor para el especifico para la primera ampolla jenerico**/
                    divisor = 3;
                } else if (i == 0 && flagCategory2 == 1) {
                    mg = 75;
                    ml_tab = 3;
                    divisor = 3;
                } else if (i == 0 && flagCategory3 == 1) {
                    mg = 30;
                    ml_tab = 1;
                    divisor = 4;
                } else if (i == 1 && flagCategory3 == 1) {
                    mg = 60;
                    ml_tab = 1;
                    divisor = 4;
                } else if (i == 0 && flagCategory4 == 1) {
                    mg = 100;
                    ml_tab = 2;
                    divisor = 2;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
//selector de combo de dosis
        combo_dosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Dose list items must be plain numbers, because the item text is parsed directly
                // into the per-kg dose.
                String txt = adapterView.getItemAtPosition(i).toString();
                dosis = Double.parseDouble(txt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    //metodos para el calculo de dosis
    public static void DosisXdia(double peso, double dosis, double division, double ml_tab, double miligramos) {

        // Example: 20 kg with dosis 5 gives Xdosis 100, and with mg 1000, UnitariaDosis = 100 × 2
        // / 1000 = 0.2. This formula divides by the static mg; Modal passes mg as miligramos, so
        // the two are equal.
        Xdosis = peso * dosis;
        // Division is in doubles, so if mg is still 0 the result is Infinity rather than an
        // exception.
        UnitariaDosis = Xdosis * 2 / mg;
    }
    public static void DosisXdia1(double peso, double dosis, double division, double ml_tab, double miligramos) {

        Xdosis = peso * dosis;
        // Same as DosisXdia but with factor 3. Example: 20 kg × 5 = 100, and with mg 75 the result
        // is 100 × 3 / 75 = 4.0 ampoules.
        UnitariaDosis = Xdosis * 3 / mg;
    }
    public static void DosisXdia22(double peso, double dosis, double division, double ml_tab, double miligramos) {

        Xdosis = peso * dosis;
        // Uses factor 2 over the miligramos argument. Example: 100 × 2 / 30 = 6.67, which Modal
        // shows as 6.7.
        UnitariaDosis = Xdosis * 2 / miligramos;
    }

    //Metodo para modal
    public void Modal(View view) {
        //inicializando el modal
        modal = new Dialog(this);
        // Rebuilt on every call and stored in the shared modal field; the close text and the list
        // button both only dismiss this dialog.
        modal.setContentView(R.layout.modal_result);
        //Vincular layout de modal y obtener valores
        final TextView cerrar = modal.findViewById(R.id.close);
        final Button lista = modal.findViewById(R.id.list);
        final TextView pesosF = modal.findViewById(R.id.pesosF);
        final TextView tipoF = modal.findViewById(R.id.tipo);
        final ImageView imgRadio = modal.findViewById(R.id.img);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modal.dismiss();
            }
        });
        lista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //cerrar presionando la lista
                modal.dismiss();
            }
        });

        //muestra el tipo seleccionado
        tipoF.setText(tipo);

        //si selecciono algun tipo de medicamento
        if(radioSelected==1)
        {
            //imagen de ampolla
            imgRadio.setImageResource(R.drawable.ampolla);
            //si cond es igual a la ampolla primera
            if(COND==2)
            {
                //calculo para la dosis unitaria
                DosisXdia(pesos, dosis, divisor, ml_tab,mg);
                //setear el valor del calculo con un decimal
                pesosF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }
            //si cond es igual a la ampolla 2
            else if(COND==1){
                //metodo de calculo con variables indicadas
                DosisXdia1(pesos, dosis, divisor, ml_tab,mg);
                // DecimalFormat "0.0" rounds half-even, so a result of exactly 0.25 is shown as
                // 0.2.
                pesosF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }
            else if(COND==3){
                // Categories 3 and 4 both arrive here, each with the mg its combo_medi selection
                // set.
                DosisXdia22(pesos, dosis, divisor, ml_tab,mg);
                pesosF.setText(new DecimalFormat("0.0").format(UnitariaDosis)+" Amp");
            }
        }
        // A transparent window background lets the result layout supply its own background instead
        // of the default dialog frame.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modal.show();
    }


}
