/*
 * Selection screen whose three buttons open the ranking screen posiciones9. Each button passes 7,
 * 8 or 9 as eleccion, and posiciones9 uses that value to pick which list to fetch. The layout is
 * shared with eleccionRueda, which sends the same choices to MainActivity instead.
 */
package app.damian.agu.ruedadepalabras;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class eleccionPosiciones extends AppCompatActivity {
    private Button btn7letras;
    private Button btn8letras;
    private Button btn9letras;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleccion_rueda);

        btn7letras = (Button) findViewById(R.id.btnRueda7);
        btn8letras = (Button) findViewById(R.id.btnRueda8);
        btn9letras = (Button) findViewById(R.id.btnRueda9);

        // Each listener builds a fresh intent from the application context, with no flags.
        btn7letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), posiciones9.class).putExtra("eleccion", 7));
            }
        });
        btn8letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), posiciones9.class).putExtra("eleccion", 8));
            }
        });
        btn9letras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), posiciones9.class).putExtra("eleccion", 9));
            }
        });
    }
    /**
     * Back opens a new Inicio rather than returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Inicio.class);
        startActivity(i);
    }
}
