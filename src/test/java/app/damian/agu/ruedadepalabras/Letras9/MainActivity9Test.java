package app.damian.agu.ruedadepalabras.Letras9;

import app.damian.agu.ruedadepalabras.Pasos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity9Test extends Pasos {

    @Test
    public void unaRondaLlegaALasPosicionesDeNueve() throws Exception {
        guardarJugador("rosa");
        MainActivity9 juego = abrirJuego(MainActivity9.class);
        jugarRonda(juego, juego.listadoArray2, 9, 8);
        alTerminar(juego, splashActivity9.class);
        esperar(() -> enPosiciones("http://wordgame.example/getLista9.php", "rosa", 79));
    }
}
