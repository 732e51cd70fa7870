package app.ejemplo.larry.antiflamatorioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    private ImageView imgmain;
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /***Colocar nombre de la app**/
        setTitle("Antinflamatorio");

        /**Vincular Layout**/
        imgmain = findViewById(R.id.img);
        tv_title = findViewById(R.id.tx);


        /**llamar al intent y crear activity**/

        final Intent i = new Intent(getApplicationContext(), Menu_Activity.class);
        //Animacion para el imageView y el texto
       Animation animacion = AnimationUtils.loadAnimation(this, R.anim.transicion);
        // One Animation instance drives both views, so the image and the title play in step.
        imgmain.startAnimation(animacion);
        tv_title.startAnimation(animacion);


        //hilo para duracion de animaciones

        Thread timer = new Thread(){
            @Override
            public void run() {
                try {
                    // Holds the splash for 4000 ms off the main thread; the finally block opens
                    // the menu even if the sleep is interrupted, unless Back or a rotation has
                    // closed this splash, and finish() keeps Back from returning here.
                    sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (!isFinishing() && !isChangingConfigurations()) {
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        timer.start();
    }

}
