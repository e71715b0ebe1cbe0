/*
 * Selection screen sharing eleccionPosiciones' layout, but its buttons start MainActivity. Each
 * button passes 7, 8 or 9 as eleccion, together with the player name this activity received in its
 * own intent. The value is forwarded unchanged, so MainActivity sees whatever the previous screen
 * supplied.
 */
package app.damian.agu.ruedadepalabras;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class eleccionRueda extends AppCompatActivity {

    private Button btn7letras;
    private Button btn8letras;
    private Button btn9letras;
    private String nombreUsuario;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleccion_rueda);


        // This is null when the caller supplied no "nombreUsuario" extra, and it is forwarded as
        // null in that case.
        nombreUsuario = getIntent().getStringExtra("nombreUsuario");

        btn7letras = (Button) findViewById(R.id.btnRueda7);
        btn8letras = (Button) findViewById(R.id.btnRueda8);
        btn9letras = (Button) findViewById(R.id.btnRueda9);

        btn7letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // All three buttons send the same two extras and differ only in the eleccion
                // value.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("eleccion", 7);
                intent.putExtra("nombreUsuario", nombreUsuario);
                startActivity(intent);
            }
        });
        btn8letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class)
                        .putExtra("eleccion", 8)
                        .putExtra("nombreUsuario", nombreUsuario));
            }
        });
        btn9letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class)
                        .putExtra("eleccion", 9)
                        .putExtra("nombreUsuario", nombreUsuario));
            }
        });
    }

    /**
     * Back always goes to a new Inicio instead of the screen that opened this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Inicio.class);
        startActivity(i);
    }
}
