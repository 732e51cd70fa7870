/*
 * Collects a patient weight on a menu screen and routes each card tap. The oral and intramuscular
 * cards check that the weight field holds a number and pass it on as the string extra "peso" to
 * the matching dosing screen. The other three cards each open an image dialog. onCreate binds the
 * five cards to the single onClick method, then runs expirad, which compares the clock with a
 * fixed moment and records the result in the static catalog_outdated flag. The three modal methods
 * share one dialog layout and the modal field.
 */
package com.example.larry.antiflamatorioapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

    /**
     * Each card uses this activity as its click listener, so onClick tells them apart only by view
     * id.
     */
    private CardView CardOral,CardIntram,Cardinve,Cardclose,aines;
    /**
     * Static, so it holds the field bound by the most recently created menu.
     */
    static EditText weightInput;

    Dialog modal;
    /**
     * Starts at 0 and is set to 1 by expirad once the current time passes the fixed moment;
     * nothing here sets it back to 0.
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

        // A ParseException here could only come from the constant text not matching the pattern;
        // it is printed and catalog_outdated keeps its current value.
        try {
            expirad();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Marks the catalog as outdated once the fixed expiry date has passed
    public void  expirad() throws ParseException {
        // A single-digit field still parses against a two-letter pattern field, because
        // SimpleDateFormat ignores field width when parsing numbers separated by non-digits.
        String dat="16/8/2019 12:00";
        // No Locale or time zone is given, so the text is read in the device's default zone and
        // the cutoff instant moves with that zone.
        SimpleDateFormat formats = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date dates=formats.parse(dat);


       // The comparison is strict, so at exactly the cutoff millisecond the flag is not set.
       if(System.currentTimeMillis()>dates.getTime()){
            catalog_outdated=1;
        }
    }
    @Override
    public void onClick(View v) {
        // An empty field shows the error and skips both dosing branches, but the id checks below
        // still run, so the chart dialogs open even with no weight entered.
        if (weightInput.getText().length() == 0) {
            weightInput.setError("Campo vacío");
        } else {
            // Each dosing branch parses the weight itself, so only these two cards need a valid
            // number.
            if (v.getId() == R.id.Voral) {

                // Non-numeric text such as "." is marked on the field and opens nothing. The
                // value is sent on as a string, so "70" becomes "70.0".
                Double pesos;
                try {
                    // parseDouble trims leading and trailing whitespace, so " 70 " is accepted.
                    pesos = Double.parseDouble(weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    weightInput.setError("Peso no válido");
                    return;
                }

                Bundle paquete = new Bundle();
                // ViaOral reads this key with getStringExtra and parses it again.
                paquete.putString("peso", String.valueOf(pesos));

                Intent inte = new Intent(getApplicationContext(), ViaOral.class);
                inte.putExtras(paquete);
                startActivity(inte);

            } else if (v.getId() == R.id.Vintramuscular) {

                Double pesos;
                try {
                    pesos = Double.parseDouble(weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    weightInput.setError("Peso no válido");
                    return;
                }

                Bundle paquete = new Bundle();
                // Same key and string form as the oral branch; ViaIntramuscular parses it back
                // with Double.parseDouble.
                paquete.putString("peso", String.valueOf(pesos));

                Intent inte = new Intent(getApplicationContext(), ViaIntramuscular.class);
                inte.putExtras(paquete);
                startActivity(inte);
            }
        }

        // A view has one id, so at most one of the branches in this method acts, and none of these
        // three reads the weight.
        if (v.getId()==R.id.closer){
            ModalA2(v);
        }
        if (v.getId()==R.id.aines)
        {
            ModalA(v);
        }
        if(v.getId()==R.id.Vintravenoso){

            ModalA1(v);
        }
    }


    /**
     * Asks for confirmation before ending the whole process with System.exit(0); choosing No only
     * shows a toast and closes the dialog.
     */
    private void DeseaSalir() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        //Añadimos el título de la alerta
        alerta.setTitle("Salir de Antibiótico");
        //Añadimos el mensaje de la alerta
        alerta.setMessage("¿Realmente desea salir de la aplicación?")
                //Agregamos un botón positivo y su evento (Si)
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    //Función que devuelve el evento click del elemento
                    public void onClick(DialogInterface dialog, int id) {
                        System.exit(0);
                    }
                })
                //Agregamos un botón negativo y su evento (No)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    //Función que devuelve el evento click del elemento
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(), "Cancelado", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false) //Evitamos que se pueda omitir aplazar o cancelar
                .show(); //Mostramos el mesaje de alerta
    }

    /**
     * Shows a notice that cannot be cancelled and whose only button ends the process, so the user
     * cannot dismiss it and go on using the screen.
     */
    private void Expirado() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        //Añadimos el título de la alerta
        alerta.setTitle("Fecha Caducidad");
        //Añadimos el mensaje de la alerta
        alerta.setMessage("La aplicación ha caducado, comuniquese con el administrador")
                //Agregamos un botón positivo y su evento (Si)
                .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                    //Función que devuelve el evento click del elemento
                    public void onClick(DialogInterface dialog, int id) {
                        System.exit(0);
                    }
                })
                .setCancelable(false) //Evitamos que se pueda omitir aplazar o cancelar
                .show(); //Mostramos el mesaje de alerta
    }

    /**
     * Builds a fresh dialog on each call, sets its heading and its zoomable PhotoView image, then
     * shows it; ModalA1 and ModalA2 follow the same steps with a different heading and drawable.
     */
    public void ModalA (View view){


        modal=new Dialog(this);
        modal.setContentView(R.layout.modal_result1);
        final TextView closere=modal.findViewById(R.id.close);
        final PhotoView img=modal.findViewById(R.id.photo_view);

        TextView t=modal.findViewById(R.id.dimelo);
        t.setText("FARMACOS PRESCRITO EN CASO DE ALERGIA A AINES : ");


        img.setImageResource(R.drawable.code);

        closere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the modal field, which holds this dialog unless a later modal
                // call has replaced it.
                modal.dismiss();
            }
        });

        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        modal.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        modal.show();
    }


    public void ModalA1 (View view){

        modal=new Dialog(this);
        modal.setContentView(R.layout.modal_result1);
        final TextView closere=modal.findViewById(R.id.close);
        final PhotoView img=modal.findViewById(R.id.photo_view);

        TextView t=modal.findViewById(R.id.dimelo);
        t.setText("Farmacos Prescritos en el embarazo y lactancia: ");


        img.setImageResource(R.drawable.embara);

        closere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });

        modal.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        modal.show();
    }

    public void ModalA2 (View view){

        modal=new Dialog(this);
        modal.setContentView(R.layout.modal_result1);
        final TextView closere=modal.findViewById(R.id.close);
        final PhotoView img=modal.findViewById(R.id.photo_view);

        TextView t=modal.findViewById(R.id.dimelo);
        t.setText("Farmacos Prescritos de acuerdo a la severidad del dolor: ");


        img.setImageResource(R.drawable.severidad);

        closere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modal.dismiss();
            }
        });

        modal.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        modal.show();
    }
}
