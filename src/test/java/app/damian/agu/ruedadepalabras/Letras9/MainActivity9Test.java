package app.damian.agu.ruedadepalabras.Letras9;

import android.content.Intent;

import app.damian.agu.ruedadepalabras.Pasos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity9Test extends Pasos {

    @Test
    public void unaRondaLlegaALasPosicionesDeNueve() throws Exception {
        guardarJugador("rosa");
        MainActivity9 juego = abrir(MainActivity9.class, new Intent());
        jugarRonda(juego, juego.listadoArray2, 9, 8);
        esperar(() -> enPosiciones("http://wordgame.example/getLista9.php", "rosa", 1));
    }
}
