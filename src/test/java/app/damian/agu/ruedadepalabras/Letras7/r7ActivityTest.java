package app.damian.agu.ruedadepalabras.Letras7;

import app.damian.agu.ruedadepalabras.Pasos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class r7ActivityTest extends Pasos {

    @Test
    public void unaRondaLlegaALasPosicionesDeSiete() throws Exception {
        guardarJugador("rosa");
        r7Activity juego = abrirJuego(r7Activity.class);
        jugarRonda(juego, juego.listadoArray2, 7, 8);
        alTerminar(juego, splashActivity7.class);
        esperar(() -> enPosiciones("http://wordgame.example/getLista7.php", "rosa", 79));
    }
}
