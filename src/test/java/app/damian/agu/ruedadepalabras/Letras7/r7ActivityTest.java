package app.damian.agu.ruedadepalabras.Letras7;

import android.content.Intent;

import app.damian.agu.ruedadepalabras.Pasos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class r7ActivityTest extends Pasos {

    @Test
    public void unaRondaLlegaALasPosicionesDeSiete() throws Exception {
        guardarJugador("rosa");
        r7Activity juego = abrir(r7Activity.class, new Intent());
        jugarRonda(juego, juego.listadoArray2, 7, 8);
        esperar(() -> enPosiciones("http://wordgame.example/getLista7.php", "rosa", 1));
    }
}
