/*
 * Serves as the app's main menu. It reads a body weight from a text field, checks it, and sends it
 * as the string extra "peso" to the oral or intramuscular dose screens, while three other cards
 * open image dialogs. onCreate wires all five cards to the one onClick handler and then runs
 * expirad. expirad compares the clock with a fixed deadline and, once that has passed, sets the
 * static catalog_outdated flag and shows a dialog that cannot be cancelled; its only button opens
 * a store page and ends the process. Back is intercepted so the user must confirm before the app
 * exits.
 */
package app.ejemplo.larry.antiflamatorioapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Menu_Activity extends AppCompatActivity implements View.OnClickListener {
    private CardView CardOral;
    private CardView CardIntram;
    private CardView Cardinve;
    private CardView Cardclose;
    private CardView aines;
    /**
     * Static, so it refers to the weight field of the most recently created menu instance.
     */
    static EditText weightInput;

    /**
     * Holds whichever dialog ModalA, ModalA1 or ModalA2 built last; each close listener dismisses
     * through this field rather than through a local variable.
     */
    Dialog modal;



    /**
     * Set to 1 by expirad once the deadline has passed; nothing in this class resets it, and being
     * static it keeps that value for the life of the process.
     */
    public static int catalog_outdated;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_);

        weightInput = findViewById(R.id.pes);
        CardOral = findViewById(R.id.Voral);
        CardIntram = findViewById(R.id.Vintramuscular);
        Cardinve = findViewById(R.id.Vintravenoso);
        Cardclose = findViewById(R.id.closer);
        aines = findViewById(R.id.aines);


        CardOral.setOnClickListener(this);
        CardIntram.setOnClickListener(this);
        Cardinve.setOnClickListener(this);
        Cardclose.setOnClickListener(this);
        aines.setOnClickListener(this);

        // expirad throws only if its fixed date string fails to parse; the exception is logged and
        // the menu stays usable.
        try {
            expirad();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void expirad() throws ParseException {
        /**Cambio de fecha**/
        String fechaInicio = "4/5/2020 12:00";

        // The pattern is parsed in the device's default time zone, so the deadline falls at a
        // different absolute moment in each zone.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        //Parseo de fecha
        Date fechaDate = null;
        fechaDate = formato.parse(fechaInicio);
        long valor = System.currentTimeMillis();
        long value = fechaDate.getTime();
        // Strict comparison in epoch milliseconds: at exactly the deadline millisecond the demo
        // still runs.
        if (valor > value) {
            catalog_outdated = 1;
            Expirado();
        }
    }

    /**
     * Every card routes here. The empty-weight check guards only the oral and intramuscular
     * branches; the closer, aines and Vintravenoso checks below run whether or not the field is
     * empty, so those dialogs open even with no weight.
     */
    @Override
    public void onClick(View view) {
        //Manejo de errores(no vacios)
        if (weightInput.getText().length() == 0) {
            weightInput.setError("Campo vacío");
        } else {
            if (view.getId() == R.id.Voral) {
                Double weight;
                try {
                    // Text such as "70kg" fails here, gets an inline error and returns before any
                    // Intent is built; "70.5" passes and is sent as "70.5", while "70" is sent as
                    // "70.0".
                    weight = Double.parseDouble(weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    weightInput.setError("Peso no válido");
                    return;
                }
                Bundle bundle = new Bundle();
                // The receiving screen reads this key with getStringExtra and parses it back to a
                // double, so the value must stay a numeric string.
                bundle.putString("peso", String.valueOf(weight));
                Intent oral = new Intent(getApplicationContext(), ViaOral.class);
                oral.putExtras(bundle);
                startActivity(oral);

            } else {

                if (view.getId() == R.id.Vintramuscular) {
                    Double weight;
                    try {
                        weight = Double.parseDouble(weightInput.getText().toString());
                    } catch (NumberFormatException e) {
                        weightInput.setError("Peso no válido");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("peso", String.valueOf(weight));
                    Intent Intramuscular = new Intent(getApplicationContext(), ViaIntramuscular.class);
                    Intramuscular.putExtras(bundle);
                    startActivity(Intramuscular);
                }

            }

        }
        if(view.getId() == R.id.closer){
            ModalA2(view);
        }
        if(view.getId() == R.id.aines){
            ModalA(view);
        }
        if(view.getId() == R.id.Vintravenoso){
            ModalA1(view);
        }


    }





    // The menu is the root screen once the splash finishes, so Back asks before leaving.
    @Override
    public void onBackPressed() {
        DeseaSalir();
    }

    /**
     * Not cancelable, so Back or a touch outside cannot dismiss it. "Sí" ends the whole process
     * with System.exit(0) instead of finishing the activity; "No" only dismisses the dialog and
     * shows a toast.
     */
    private void DeseaSalir(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Salir de Antibiótico");
        builder.setMessage("¿Realmente desea salir de la aplicación?")
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        System.exit(0);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Toast.makeText(getApplicationContext(),"Cancelado",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }).setCancelable(false)
                .show();
    }



    /**
     * Shown from onCreate when expirad finds the deadline passed. Because it is not cancelable and
     * has only a positive button, the menu cannot be reached through it; the button launches an
     * ACTION_VIEW intent for the app's store page and then exits the process.
     */
    private void Expirado (){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fecha Caducidad");
        builder.setMessage("Demo finalizada. Compre la aplicacion para seguir utilizandola, * Recuerde que debe desinstalar este demo para comprar la aplicacion completa *")
                .setPositiveButton("Sí comprar ahora", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=app.ejemplo.sample.antiflamatorioapp");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        System.exit(0);
                    }}).setCancelable(false)
                .show();
    }




    /**
     * ModalA, ModalA1 and ModalA2 share one layout and differ only in caption and drawable. Each
     * call builds a fresh Dialog and overwrites the modal field; the PhotoView lets the table
     * image be zoomed.
     */
    public void ModalA(View view){
         modal = new Dialog(this);
        modal.setContentView(R.layout.modal_result1);
        final TextView cerrar = modal.findViewById(R.id.close);
        final PhotoView imageView = modal.findViewById(R.id.photo_view);
        final TextView text = modal.findViewById(R.id.dimelo);


        text.setText("Farmaco prescritos en caso a alergia de aines : ");

        imageView.setImageResource(R.drawable.code);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modal.dismiss();
            }
        });
        // A transparent window background means only the layout's own background shows, not the
        // default dialog frame.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modal.show();

    }


    /**
     * Bound to the Vintravenoso card in onClick; built the same way as ModalA.
     */
    public void ModalA1(View view){
        modal = new Dialog(this);
       modal.setContentView(R.layout.modal_result1);
        final TextView cerrar = modal.findViewById(R.id.close);
       final PhotoView imageView = modal.findViewById(R.id.photo_view);
        final TextView text = modal.findViewById(R.id.dimelo);


       text.setText("Farmacos Prescritos en el embarazo y lactancia: ");

        imageView.setImageResource(R.drawable.embara);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modal.dismiss();
            }
        });
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modal.show();

    }


    /**
     * Bound to the closer card in onClick; built the same way as ModalA.
     */
    public void ModalA2(View view){
         modal = new Dialog(this);
        modal.setContentView(R.layout.modal_result1);
        final TextView cerrar = modal.findViewById(R.id.close);
        final PhotoView imageView = modal.findViewById(R.id.photo_view);
        final TextView text = modal.findViewById(R.id.dimelo);


        text.setText("Farmacos Prescritos de acuerdo a la severidad del dolor: ");

        imageView.setImageResource(R.drawable.severidad);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modal.dismiss();
            }
        });
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modal.show();

    }
}
